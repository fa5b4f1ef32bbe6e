/*
 * Turns the process lifecycle's start and stop callbacks into a StateFlow that holds Background or
 * Foreground. The observer registers itself on the process lifecycle when it is constructed,
 * always on the main thread. From then on, onStart and onStop are the only writers of the state.
 */
package me.proton.core.presentation.app

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import me.proton.core.presentation.app.AppLifecycleProvider.State

/**
 * Follows the process lifecycle: foreground from the first started activity until the last one stopped.
 */
@Singleton
class AppLifecycleObserver @Inject constructor() : AppLifecycleProvider, DefaultLifecycleObserver {

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    /**
     * Starts at Background. If the process is already started when the observer is added, the
     * lifecycle replays onStart to it, which moves the state to Foreground.
     */
    private val mutableState = MutableStateFlow(State.Background)

    override val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        // A lifecycle takes observers on the main thread only.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(this)
        } else {
            // Off the main thread the registration is only posted. Until that post runs, the state
            // can stay Background even while the app is in front.
            Handler(Looper.getMainLooper()).post { lifecycle.addObserver(this) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        mutableState.value = State.Foreground
    }

    override fun onStop(owner: LifecycleOwner) {
        mutableState.value = State.Background
    }
}
