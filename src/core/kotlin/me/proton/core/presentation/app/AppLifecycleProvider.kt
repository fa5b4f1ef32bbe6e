package me.proton.core.presentation.app

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the application as a whole is in the foreground (one of its activities started) or in the background.
 */
interface AppLifecycleProvider {

    enum class State { Foreground, Background }

    /** The lifecycle of the whole process. */
    val lifecycle: Lifecycle

    /** The current [State], updated as the process lifecycle moves. */
    val state: StateFlow<State>
}
