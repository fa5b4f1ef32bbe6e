package me.proton.core.auth.fido.dagger

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import dagger.BindsOptionalOf
import dagger.Module
import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey

/** Security keys as second factor, when the app binds a [PerformTwoFaWithSecurityKey] (none here). */
@Module
interface CoreAuthFidoModule {
    /**
     * Consumers inject an Optional of exactly this type, with these type arguments; it is empty
     * when nothing binds it.
     */
    @BindsOptionalOf
    fun optionalPerformTwoFaWithSecurityKey(): PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>
}
