/*
 * Watches verification rows from app start. For each client whose state becomes needed, it opens
 * the verification activity on top of the last resumed activity. Collection runs only while the
 * app lifecycle is at least started, and restarts each time it returns there, replaying every
 * current row. A map kept outside that restart remembers which details are on screen, so a replay
 * does not open them twice. When no activity is resumed, the request is marked failed, which ends
 * the listener's wait.
 */
package me.proton.core.humanverification.presentation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.proton.core.humanverification.domain.HumanVerificationManager
import me.proton.core.humanverification.presentation.ui.HumanVerificationActivity
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationState
import me.proton.core.presentation.app.ActivityProvider
import me.proton.core.presentation.app.AppLifecycleObserver
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Opens the verification screen over the activity in front whenever the API asks for a verification, while the app is
 * in the foreground; without an activity the verification fails (the call gets the API's error).
 */
@Singleton
class HumanVerificationStateHandler @Inject constructor(
    private val activityProvider: ActivityProvider,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val humanVerificationManager: HumanVerificationManager
) {
    /**
     * Each call starts another collector; the initializer calls it once.
     */
    fun observe() {
        val lifecycle = appLifecycleObserver.lifecycle
        lifecycle.coroutineScope.launch {
            // Lives across repeatOnLifecycle restarts, so details shown before the app went to the
            // background are not opened again on return.
            val shown = mutableMapOf<ClientId, HumanVerificationDetails>()
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With initialState=true, every stored row comes through on each restart, not only
                // later changes. A row that leaves the needed state is forgotten, so a later
                // request for the same client opens the screen again. Equal details that are still
                // needed are skipped.
                humanVerificationManager.onHumanVerificationStateChanged(initialState = true)
                    .onEach { if (it.state != HumanVerificationState.HumanVerificationNeeded) shown.remove(it.clientId) }
                    .filter { it.state == HumanVerificationState.HumanVerificationNeeded && shown[it.clientId] != it }
                    .collect { details ->
                        val activity = activityProvider.lastResumed
                        // Marking it failed releases the listener's wait at once, with Failure.
                        if (activity == null) humanVerificationManager.handleHumanVerificationFailed(details.clientId)
                        else {
                            // Recorded before the activity starts, so a replay while it opens is
                            // filtered out.
                            shown[details.clientId] = details
                            activity.startActivity(HumanVerificationActivity.intent(activity, details))
                        }
                    }
            }
        }
    }
}

/** Starts the [HumanVerificationStateHandler] when the app starts. */
class HumanVerificationInitializer : Initializer<Unit> {

    /**
     * androidx.startup calls this at app start. An Initializer is not injected, so the entry point
     * fetches the singleton handler from the Hilt graph.
     */
    override fun create(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, HumanVerificationInitializerEntryPoint::class.java)
            .humanVerificationStateHandler()
            .observe()
    }

    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HumanVerificationInitializerEntryPoint {
        fun humanVerificationStateHandler(): HumanVerificationStateHandler
    }
}
