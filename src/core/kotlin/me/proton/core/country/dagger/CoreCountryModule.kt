/*
 * Provides the country repository, built on the application context so it does not hold a screen.
 */
package me.proton.core.country.dagger

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.country.data.repository.CountriesRepositoryImpl
import me.proton.core.country.domain.repository.CountriesRepository
import javax.inject.Singleton

@Module
object CoreCountryModule {
    /**
     * As a singleton, the lazily sorted list is built once and shared by every user.
     */
    @Provides
    @Singleton
    fun provideCountriesRepository(@ApplicationContext context: Context): CountriesRepository =
        CountriesRepositoryImpl(context)
}
