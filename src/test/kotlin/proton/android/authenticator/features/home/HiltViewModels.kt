package proton.android.authenticator.features.home

import androidx.activity.ComponentActivity
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf

/**
 * Runs [content] where `hiltViewModel()` gets its view models from [create] (the app's Hilt component is not part of
 * this test): the activity component Hilt asks names no view model of its own, so Hilt hands on to the store owner's
 * factory.
 */
@Composable
fun WithViewModels(create: (Class<*>) -> ViewModel, content: @Composable () -> Unit) {
    // A new owner and store are made on every composition of this function, and create runs for
    // each view model class a screen asks for.
    val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            // The cast is unchecked: create must return an instance of the class asked for, or the
            // mismatch surfaces only where the caller uses the view model.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass) as T
        }
    }
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides owner,
        LocalContext provides HiltActivity(LocalContext.current),
        content = content
    )
}

private class HiltActivity(base: Context) : ComponentActivity(), GeneratedComponentManager<Any> {

    init {
        // The activity is never launched, so the real context is attached here, before
        // getSystemService reads baseContext.
        attachBaseContext(base)
    }

    /** The services of the activity it stands in front of (views ask for its window manager). */
    override fun getSystemService(name: String): Any? = baseContext.getSystemService(name)

    /**
     * With no view model keys, Hilt claims no class as its own and uses the store owner's factory
     * instead.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        override fun getViewModelKeys(): Set<String> = emptySet()
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            // The setters only chain; build is reached only if Hilt claims a key, and then it
            // fails with this message.
            override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
            override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
            override fun build(): ViewModelComponent = error("no view model of Hilt's own")
        }
    }

}

/**
 * Waits for [condition], running what other threads (the database's) handed to the main thread meanwhile: the
 * compose rule alone does not run those under Robolectric's paused looper.
 */
fun ComposeContentTestRule.waitUntilLooperIdle(condition: () -> Boolean) = waitUntil(timeoutMillis = 5_000) {
    // Each poll first runs the tasks posted to the main looper; if the condition stays false for 5
    // s, waitUntil throws.
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}
