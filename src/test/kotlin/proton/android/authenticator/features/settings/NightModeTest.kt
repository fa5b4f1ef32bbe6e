/*
 * Checks that the night-mode initializer follows the theme stored in the settings, end to end. A
 * harness supplies the buses, and a hand-built component gives the initializer its entry points.
 * After each settings update through the command bus, the test polls until AppCompat's default
 * night mode matches.
 */
package proton.android.authenticator.features.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import proton.android.authenticator.app.initializers.DefaultNightModeInitializer
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl

/**
 * Hilt entry-point lookups go to the component the test assigns, because Robolectric builds this
 * application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestEntryPointsApplication::class)
class NightModeTest {

    private val application = ApplicationProvider.getApplicationContext<TestEntryPointsApplication>()

    /**
     * The mode changes only after the initializer has collected the new settings, so the test
     * polls. Each of up to 50 rounds runs pending main-looper tasks, checks the mode and then
     * sleeps 20 ms, about one second in all. On timeout, the last assertEquals fails and shows the
     * actual mode.
     */
    private fun awaitNightMode(expected: Int) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (AppCompatDelegate.getDefaultNightMode() == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `the theme chosen in the settings sets the app's night mode`() {
        val app = AppHarness(application)
        // The component must be assigned before create() runs, since the initializer reads its
        // entry points from the application. This object implements both the entry-point interface
        // and GeneratedComponent, and its settings use case shares the harness's query bus.
        application.component = object : DefaultNightModeInitializer.DefaultNightModeInitializerDependencies, GeneratedComponent {
            override fun appDispatchers(): AppDispatchers = AppDispatchersImpl()
            override fun observeSettingsUseCase(): ObserveSettingsUseCase = ObserveSettingsUseCase(app.queryBus)
        }
        DefaultNightModeInitializer().create(application)

        // runBlocking returns only after the command has been handled. Only themeType differs from
        // the defaults, so the theme alone drives the expected mode.
        runBlocking { UpdateSettingsUseCase(app.commandBus)(Settings.Default.copy(themeType = SettingsThemeType.Dark)) }
        awaitNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // Switching to Light after Dark shows the initializer keeps following later emissions, not
        // just the first one.
        runBlocking { UpdateSettingsUseCase(app.commandBus)(Settings.Default.copy(themeType = SettingsThemeType.Light)) }
        awaitNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

}
