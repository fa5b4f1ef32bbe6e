package me.proton.core.presentation.app

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the foreground (one of its activities started) or in the background.
 */
interface AppLifecycleProvider {

    /** The lifecycle of the whole app process. */
    val lifecycle: Lifecycle

    /**
     * Emits only on changes, and each new collector gets the current value first.
     */
    val state: StateFlow<State>

    enum class State { Background, Foreground }
}
