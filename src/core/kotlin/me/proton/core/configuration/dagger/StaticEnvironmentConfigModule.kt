package me.proton.core.configuration.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import me.proton.core.configuration.EnvironmentConfiguration

/** The environment from the compiled defaults and the settings that override them. */
@Module
class StaticEnvironmentConfigModule {

    /**
     * Singleton, so the system properties are read once; a property changed later is not seen.
     */
    @Provides
    @Singleton
    fun provideStaticEnvironmentConfiguration(): EnvironmentConfiguration = EnvironmentConfiguration.fromClass()
}
