/*
 * Wires up notifications at start-up, once the app-wide check passes: it creates the channel,
 * registers the open and delete deep links, and follows the account list. On each account list it
 * keeps one push-observing job per Ready user in jobs. It cancels the jobs and views of users no
 * longer Ready, starts jobs for newly Ready users, and then asks for the permission if any user is
 * Ready. A tapped or swiped view comes back through onNotification, which dismisses the stored
 * notification and, for a tap, launches the app.
 */
package me.proton.core.notification.presentation

import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.ProtonNotificationManager
import me.proton.core.notification.domain.entity.NotificationId
import me.proton.core.notification.domain.repository.NotificationRepository
import me.proton.core.notification.domain.usecase.CancelNotificationView
import me.proton.core.notification.domain.usecase.IsNotificationsEnabled
import me.proton.core.notification.domain.usecase.IsNotificationsPermissionRequestEnabled
import me.proton.core.notification.domain.usecase.ObservePushNotifications
import me.proton.core.notification.presentation.deeplink.DeeplinkManager
import me.proton.core.notification.presentation.internal.HasNotificationPermission
import me.proton.core.notification.presentation.ui.NotificationPermissionActivity
import me.proton.core.notification.presentation.usecase.ObservePushNotificationsImpl
import me.proton.core.presentation.app.ActivityProvider
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Sets notifications up when the app starts: the channel, the deep links of their views (open, delete), showing the
 * notifications of every ready account (and removing those of the others), and asking for the permission.
 */
@Singleton
class NotificationSetup @Inject constructor(
    private val accountManager: AccountManager,
    private val activityProvider: ActivityProvider,
    private val hasNotificationPermission: HasNotificationPermission,
    private val isNotificationsEnabled: IsNotificationsEnabled,
    private val isPermissionRequestEnabled: IsNotificationsPermissionRequestEnabled,
    private val protonNotificationManager: ProtonNotificationManager,
    private val notificationRepository: NotificationRepository,
    private val observePushNotifications: ObservePushNotifications,
    private val scopeProvider: CoroutineScopeProvider,
    private val deeplinkManager: DeeplinkManager,
    private val cancelNotificationView: CancelNotificationView
) {
    /**
     * Holds one running push-observation job per Ready user; read and changed only inside
     * synchronized(jobs).
     */
    private val jobs = mutableMapOf<UserId, Job>()

    operator fun invoke() {
        if (!isNotificationsEnabled()) return
        protonNotificationManager.setupNotificationChannel()
        deeplinkManager.register(NotificationDeeplink.Open.deeplink) { link -> onNotification(link, open = true) }
        deeplinkManager.register(NotificationDeeplink.Delete.deeplink) { link -> onNotification(link, open = false) }
        // Each emission is diffed against jobs. With jobs for A and B and Ready users B and C, A's
        // job is cancelled and its views removed, C gets a new job, and B's job keeps running.
        accountManager.getAccounts().onEach { accounts ->
            val ready = accounts.filter { it.state == AccountState.Ready }.map { it.userId }.toSet()
            synchronized(jobs) {
                (jobs.keys - ready).forEach { userId -> jobs.remove(userId)?.cancel(); cancelNotificationView(userId) }
                (ready - jobs.keys).forEach { userId -> jobs[userId] = observePushNotifications(userId) }
            }
            // Checked on every account update that has a Ready user; requestPermissionIfNeeded
            // itself skips when the permission is held or its activity is already on top.
            if (ready.isNotEmpty()) requestPermissionIfNeeded()
        }.launchIn(scopeProvider.GlobalDefaultSupervisedScope)
    }

    private fun onNotification(link: DeeplinkManager.DeeplinkContext, open: Boolean): Boolean {
        // args follow the pattern's placeholders in order: user id, notification id, type.
        val (userId, notificationId) = link.args.let { UserId(it[0]) to NotificationId(it[1]) }
        scopeProvider.GlobalIOSupervisedScope.launch {
            // A notification that is no longer stored is left alone. Otherwise its view, record
            // and announcing pushes are removed, for a swipe as well as a tap.
            val notification = notificationRepository.getNotificationById(userId, notificationId) ?: return@launch
            protonNotificationManager.dismiss(notification, ObservePushNotificationsImpl.PUSH_TYPE)
        }
        // The context that came with the link wins, else the last resumed activity is used.
        // NEW_TASK lets the launch intent start from a context that is not an activity, such as a
        // broadcast receiver's.
        val context = link.context ?: activityProvider.lastResumed
        if (open && context != null) context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        // Always reports the link as handled, even when nothing was launched.
        return true
    }

    private fun requestPermissionIfNeeded() {
        if (!isPermissionRequestEnabled() || hasNotificationPermission()) return
        val activity = activityProvider.lastResumed ?: return
        if (activity is NotificationPermissionActivity) return
        activity.startActivity(Intent(activity, NotificationPermissionActivity::class.java))
    }
}
