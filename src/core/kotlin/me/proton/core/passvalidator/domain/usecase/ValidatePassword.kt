package me.proton.core.passvalidator.domain.usecase

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.passvalidator.domain.entity.PasswordValidatorResult

/** Checks a new password against the rules for [UserId] (null: a new account). */
interface ValidatePassword {

    /**
     * An empty list is valid because all() holds on nothing. A failing optional rule never makes
     * the result invalid.
     */
    data class Result(val results: List<PasswordValidatorResult>) {
        /** Every rule that is not optional holds. */
        val isValid: Boolean get() = results.all { it.isValid || it.isOptional }
    }

    fun observe(password: String, userId: UserId?): Flow<Result>
}
