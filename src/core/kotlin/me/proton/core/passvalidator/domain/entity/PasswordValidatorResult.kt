package me.proton.core.passvalidator.domain.entity

/**
 * What one rule says of a password: [requirementMessage] tells the rule, [errorMessage] why the password breaks it;
 * an [isOptional] rule is advice only; a valid password hides a rule with [hideIfValid].
 */
data class PasswordValidatorResult(
    val isValid: Boolean,
    val requirementMessage: String,
    val errorMessage: String,
    val isOptional: Boolean = false,
    val hideIfValid: Boolean = false
)

/** A rule the API sets for passwords ([regex] must match); [state] 1: enforced, 2: optional (advice). */
data class PasswordPolicy(
    val name: String,
    val state: Int,
    val requirementMessage: String,
    val errorMessage: String,
    val regex: String,
    val hideIfValid: Boolean
) {
    /**
     * Any state other than 1 or 2, for example 0, means the rule is disabled. Optional rules also
     * count as enabled.
     */
    val isEnabled: Boolean get() = state == STATE_ENABLED || state == STATE_OPTIONAL
    /**
     * Only state 2 is advice. A state-1 rule must hold for the password to be valid.
     */
    val isOptional: Boolean get() = state == STATE_OPTIONAL

    companion object {
        const val STATE_ENABLED = 1
        const val STATE_OPTIONAL = 2
    }
}
