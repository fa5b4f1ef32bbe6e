/*
 * Binds ValidatePasswordImpl wherever ValidatePassword is injected, for example in the password
 * report view model.
 */
package me.proton.core.passvalidator.dagger

import dagger.Binds
import dagger.Module
import me.proton.core.passvalidator.data.usecase.ValidatePasswordImpl
import me.proton.core.passvalidator.domain.usecase.ValidatePassword

@Module
interface CorePasswordValidatorModule {
    @Binds
    fun bindValidatePassword(impl: ValidatePasswordImpl): ValidatePassword
}
