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

/**
 * [AppLifecycleProvider] that follows the process lifecycle: foreground from its start to its stop.
 */
@Singleton
class AppLifecycleObserver @Inject constructor() : AppLifecycleProvider, DefaultLifecycleObserver {

    private val mutableState = MutableStateFlow(AppLifecycleProvider.State.Background)

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    override val state: StateFlow<AppLifecycleProvider.State> = mutableState.asStateFlow()

    init {
        // Observers can only be added on the main thread; the lifecycle replays the events up to its current state.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(this)
        } else {
            Handler(Looper.getMainLooper()).post { lifecycle.addObserver(this) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        mutableState.value = AppLifecycleProvider.State.Foreground
    }

    override fun onStop(owner: LifecycleOwner) {
        mutableState.value = AppLifecycleProvider.State.Background
    }
}
