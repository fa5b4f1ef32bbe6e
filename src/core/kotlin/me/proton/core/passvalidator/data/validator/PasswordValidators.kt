package me.proton.core.passvalidator.data.validator

import me.proton.core.passvalidator.domain.entity.PasswordPolicy
import me.proton.core.passvalidator.domain.entity.PasswordValidatorResult

/** One rule a new password is checked against. */
fun interface PasswordValidator {
    fun validate(password: String): PasswordValidatorResult
}

/** An API rule: its regular expression must match the whole password. */
internal class PolicyPasswordValidator(private val policy: PasswordPolicy) : PasswordValidator {
    /**
     * Compiled once per validator, so a malformed pattern from the API throws when the validator
     * is built, not at validate time.
     */
    private val regex = Regex(policy.regex)

    /**
     * Regex.matches needs the whole password to match, so a pattern like "[0-9]" fails "abc1" and
     * passes only a one-digit password.
     */
    override fun validate(password: String) = PasswordValidatorResult(
        isValid = regex.matches(password),
        requirementMessage = policy.requirementMessage,
        errorMessage = policy.errorMessage,
        isOptional = policy.isOptional,
        hideIfValid = policy.hideIfValid
    )
}

/** At least [minLength] characters (without the API's rules). */
internal class MinLengthPasswordValidator(
    private val minLength: Int,
    private val requirementMessage: String,
    private val errorMessage: String
) : PasswordValidator {
    /**
     * Length counts UTF-16 chars, so a character outside the basic plane, such as an emoji, counts
     * as two.
     */
    override fun validate(password: String) =
        PasswordValidatorResult(password.length >= minLength, requirementMessage, errorMessage)
}
