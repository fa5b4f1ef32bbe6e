package me.proton.core.auth.presentation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.data.AccountStateInitializer
import me.proton.core.auth.presentation.ui.ConfirmPasswordActivity
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.scopes.MissingScopeState
import me.proton.core.presentation.app.ActivityProvider
import me.proton.core.presentation.app.AppLifecycleObserver
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows the password screen ([ConfirmPasswordActivity]) over the activity in front whenever a call lacks a scope,
 * while the app is in the foreground (the call waits for the screen's answer).
 */
@Singleton
class MissingScopeStateHandler @Inject constructor(
    private val activityProvider: ActivityProvider,
    private val appLifecycleObserver: AppLifecycleObserver,
    private val missingScopeListener: MissingScopeListener
) {
    fun observe() {
        val lifecycle = appLifecycleObserver.lifecycle
        lifecycle.coroutineScope.launch {
            // Collects only while the app is started. Going to the background cancels the
            // collection, and coming back starts a new one.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                missingScopeListener.state.filterIsInstance<MissingScopeState.ScopeMissing>().collect { missing ->
                    val activity = activityProvider.lastResumed
                    // Only the first missing scope is asked for, even when several are missing.
                    val scope = missing.missingScopes.first()
                    // With no resumed activity to show the screen over, the scope is reported as
                    // failed instead of waiting for an answer.
                    if (activity == null) {
                        missingScopeListener.onMissingScopeFailure(scope)
                    } else {
                        // The activity in front starts the screen, so no NEW_TASK flag is needed.
                        activity.startActivity(ConfirmPasswordActivity.intent(activity, missing.userId, scope))
                    }
                }
            }
        }
    }
}

/** Starts the [MissingScopeStateHandler] when the app starts. */
class MissingScopeInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // An Initializer cannot be injected, so Hilt hands over the handler through the
        // application's entry point.
        EntryPointAccessors.fromApplication(context.applicationContext, MissingScopeInitializerEntryPoint::class.java)
            .missingScopeStateHandler()
            .observe()
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    // extends the account state handler's entry point: the committed component implements this interface, not new ones
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MissingScopeInitializerEntryPoint : AccountStateInitializer.AccountStateInitializerEntryPoint {
        fun missingScopeStateHandler(): MissingScopeStateHandler
    }
}
