package proton.android.authenticator.app

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase

/**
 * The application: WorkManager builds its workers through the Hilt worker factory, Coil its images through the
 * app's image loader, and the app locks itself whenever it goes to the background.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider, ImageLoaderFactory {

    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory

    @Inject
    lateinit var imageLoader: Provider<ImageLoader>

    @Inject
    lateinit var updateAppLockStateUseCase: UpdateAppLockStateUseCase

    // Asked for by the startup initializers too, which run before onCreate injects the fields.
    override val workManagerConfiguration: Configuration
        get() {
            // Fills the injected fields now, so hiltWorkerFactory is set; reading the lateinit
            // field before that would throw.
            hiltInternalInject()
            return Configuration.Builder().setWorkerFactory(hiltWorkerFactory).build()
        }

    override fun onCreate() {
        super.onCreate()
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                // Every move to the background locks the app. The use case suspends, so it runs in
                // the process lifecycle's scope, which lasts as long as the process.
                processLifecycleOwner.lifecycleScope.launch { updateAppLockStateUseCase(AppLockState.Locked) }
            }
        })
    }

    /**
     * Goes through a Provider, so the singleton loader is only built when Coil first asks for one.
     */
    override fun newImageLoader(): ImageLoader = imageLoader.get()

}
