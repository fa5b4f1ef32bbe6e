/*
 * Forwards a NotificationEvent to the NotificationDispatcher unchanged, with no checks or extra
 * work.
 */
package proton.android.authenticator.features.shared.usecases.notifications

import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.dispatchers.NotificationDispatcher
import proton.android.authenticator.shared.common.domain.models.NotificationEvent

class DispatchNotificationUseCase @Inject constructor(private val notificationDispatcher: NotificationDispatcher) {

    /**
     * Not suspending, and its return type is inferred from whatever dispatch returns.
     */
    operator fun invoke(event: NotificationEvent) = notificationDispatcher.dispatch(event)

}
