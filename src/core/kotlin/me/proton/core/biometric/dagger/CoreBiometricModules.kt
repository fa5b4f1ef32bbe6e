/*
 * Dagger modules that bind the biometric interfaces to their implementations. One binds the
 * availability check. The other binds the prompt's preparation and exposes the graph's Activity as
 * a FragmentActivity.
 */
package me.proton.core.biometric.dagger

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.Module
import dagger.Provides
import me.proton.core.biometric.data.CheckBiometricAuthAvailabilityImpl
import me.proton.core.biometric.domain.CheckBiometricAuthAvailability
import me.proton.core.biometric.domain.PrepareBiometricAuth
import me.proton.core.biometric.presentation.PrepareBiometricAuthImpl

@Module
interface CoreBiometricModule {
    @Binds
    fun bindCheckBiometricAuthAvailability(impl: CheckBiometricAuthAvailabilityImpl): CheckBiometricAuthAvailability
}

/** The biometric prompt of an activity (a [FragmentActivity]: the prompt's fragment lives in it). */
@Module
abstract class CoreBiometricActivityModule {
    @Binds
    abstract fun bindPrepareBiometricAuth(impl: PrepareBiometricAuthImpl): PrepareBiometricAuth

    companion object {
        /**
         * A plain cast: an activity that is not a FragmentActivity throws ClassCastException here.
         */
        @Provides
        fun provideFragmentActivity(activity: Activity): FragmentActivity = activity as FragmentActivity
    }
}
