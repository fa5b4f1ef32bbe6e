/*
 * At app start-up, runs the key-store check of the singleton CryptoValidator from Hilt's
 * application graph. It goes through a Hilt entry point because androidx.startup creates
 * initializers itself and cannot inject them.
 */
package me.proton.core.crypto.validator.presentation.init

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import me.proton.core.crypto.validator.presentation.CryptoValidator

/** Validates the device's key store when the app starts. */
class CryptoValidatorInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, CryptoValidatorInitializerEntryPoint::class.java)
            .cryptoValidator()
            .validate()
    }

    /**
     * No other initializer has to run first, so App Startup may run this one in any order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CryptoValidatorInitializerEntryPoint {
        fun cryptoValidator(): CryptoValidator
    }
}
