/*
 * Binds CryptoPrefs to its shared-preferences implementation for the whole app; the binding
 * carries no scope of its own.
 */
package me.proton.core.crypto.validator.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.crypto.validator.data.prefs.CryptoPrefsImpl
import me.proton.core.crypto.validator.domain.prefs.CryptoPrefs

@Module
@InstallIn(SingletonComponent::class)
interface CoreCryptoValidatorBindsModule {
    @Binds
    fun bindCryptoPrefs(impl: CryptoPrefsImpl): CryptoPrefs
}
