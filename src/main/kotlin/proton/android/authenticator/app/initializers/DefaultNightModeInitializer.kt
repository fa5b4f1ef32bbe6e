/*
 * An App Startup initializer that fetches its dependencies through a Hilt entry point. It collects
 * the settings flow in a scope that is never cancelled, so the collection runs for the life of the
 * process. Each new theme is applied with AppCompatDelegate.setDefaultNightMode on appDispatchers'
 * main dispatcher.
 */
package proton.android.authenticator.app.initializers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import proton.android.authenticator.business.settings.domain.SettingsThemeType
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Keeps the app's night mode on the theme chosen in the settings, from the start of the process on.
 */
class DefaultNightModeInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            DefaultNightModeInitializerDependencies::class.java
        )

        // Until settings exist, filterNotNull lets nothing through and the AppCompat default
        // stays. distinctUntilChanged calls setDefaultNightMode only when the theme differs from
        // the previous one, not on every settings change.
        dependencies.observeSettingsUseCase()()
            .filterNotNull()
            .map { settings -> settings.themeType }
            .distinctUntilChanged()
            .onEach { themeType -> AppCompatDelegate.setDefaultNightMode(themeType.toNightMode()) }
            .launchIn(CoroutineScope(SupervisorJob() + dependencies.appDispatchers().main))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * System follows the device setting, Light forces day and Dark forces night. The when covers
     * all three themes, so a new theme type will not compile until it is mapped here.
     */
    private fun SettingsThemeType.toNightMode(): Int = when (this) {
        SettingsThemeType.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        SettingsThemeType.Light -> AppCompatDelegate.MODE_NIGHT_NO
        SettingsThemeType.Dark -> AppCompatDelegate.MODE_NIGHT_YES
    }

    /**
     * Gives this initializer, which the startup library creates, access to the dispatchers and the
     * settings use case in the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DefaultNightModeInitializerDependencies {

        fun appDispatchers(): AppDispatchers

        fun observeSettingsUseCase(): ObserveSettingsUseCase

    }

}
