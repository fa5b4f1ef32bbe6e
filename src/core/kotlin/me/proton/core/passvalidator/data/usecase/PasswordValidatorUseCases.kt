/*
 * Builds the list of rules for a new password and checks the password against all of them in one
 * pass. ObservePasswordPolicyValidators decides whether the API's rules apply and turns each
 * enabled rule into a validator. ValidatePasswordImpl uses a fixed minimum length instead when
 * that list is empty, and appends the common-password rule when its check is on. It then maps
 * every rule to a result in the same order, on the IO dispatcher.
 */
package me.proton.core.passvalidator.data.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import me.proton.core.auth.domain.feature.IsCommonPasswordCheckEnabled
import me.proton.core.domain.entity.UserId
import me.proton.core.passvalidator.data.R
import me.proton.core.passvalidator.data.feature.IsPasswordPolicyEnabled
import me.proton.core.passvalidator.data.repository.PasswordPolicyRepository
import me.proton.core.passvalidator.data.validator.MinLengthPasswordValidator
import me.proton.core.passvalidator.data.validator.PasswordValidator
import me.proton.core.passvalidator.data.validator.PolicyPasswordValidator
import me.proton.core.passvalidator.domain.entity.PasswordValidatorResult
import me.proton.core.passvalidator.domain.usecase.ValidatePassword
import me.proton.core.presentation.utils.InvalidPasswordProvider
import me.proton.core.util.kotlin.DispatcherProvider
import javax.inject.Inject

/** The API's enabled rules for [UserId], when they apply; none otherwise. */
class ObservePasswordPolicyValidators @Inject constructor(
    private val isPasswordPolicyEnabled: IsPasswordPolicyEnabled,
    private val passwordPolicyRepository: PasswordPolicyRepository
) {
    /**
     * Emits exactly one list and completes. The toggle and the repository are read again on each
     * collection, but the repository answers from its cache after the first fetch.
     */
    operator fun invoke(userId: UserId?): Flow<List<PasswordValidator>> = flow {
        val policies = if (isPasswordPolicyEnabled(userId)) passwordPolicyRepository.getPasswordPolicies(userId) else emptyList()
        // Policies in state 1 or 2 are kept; a rule in any other state is dropped.
        emit(policies.filter { it.isEnabled }.map(::PolicyPasswordValidator))
    }
}

/**
 * A new password: the API's rules when they apply, else a minimum length; and, when that check is on, not one of the
 * common passwords.
 */
class ValidatePasswordImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val observePasswordPolicyValidators: ObservePasswordPolicyValidators,
    private val isCommonPasswordCheckEnabled: IsCommonPasswordCheckEnabled,
    private val invalidPasswordProvider: InvalidPasswordProvider
) : ValidatePassword {

    /**
     * An empty list means no API rule applies, so the minimum length takes its place, and the
     * common check is added after either. For example, with no API rules and the common check on,
     * the result has two entries, the length first, which fails for a three-letter password.
     */
    override fun observe(password: String, userId: UserId?): Flow<ValidatePassword.Result> =
        observePasswordPolicyValidators(userId).map { policies ->
            val validators = policies.ifEmpty { listOf(minLength()) } + listOfNotNull(commonPassword(userId))
            ValidatePassword.Result(validators.map { it.validate(password) })
        }.flowOn(dispatcherProvider.Io)

    private fun minLength() = MIN_LENGTH.let { min ->
        MinLengthPasswordValidator(
            min,
            context.getString(R.string.core_password_requirement_length, min),
            context.getString(R.string.core_password_error_length, min)
        )
    }

    /**
     * Returns null when the check is off, so listOfNotNull leaves it out. When the check is on,
     * its result is hidden once the password passes.
     */
    private fun commonPassword(userId: UserId?): PasswordValidator? = if (!isCommonPasswordCheckEnabled(userId)) null else
        PasswordValidator { password ->
            PasswordValidatorResult(
                isValid = !invalidPasswordProvider.isPasswordCommon(password),
                requirementMessage = context.getString(R.string.core_password_requirement_common),
                errorMessage = context.getString(R.string.core_password_error_common),
                hideIfValid = true
            )
        }

    private companion object {
        const val MIN_LENGTH = 8
    }
}
