/*
 * Builds a ValidatePasswordImpl by hand from generated factories, passing the SignupGraph's
 * context and API provider to the policy-validator observer, the common-password check and the
 * invalid-password provider. It then reads the first result its observe flow gives for each
 * password. Both flag-reading classes get the same FeatureFlagManager, so whether either check
 * runs never depends on the API. The graph is closed after each test.
 */
package me.proton.core.passvalidator

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.auth.data.feature.IsCommonPasswordCheckEnabledImpl_Factory
import me.proton.core.auth.signup.SignupGraph
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.passvalidator.data.feature.IsPasswordPolicyEnabled_Factory
import me.proton.core.passvalidator.data.repository.PasswordPolicyRepository_Factory
import me.proton.core.passvalidator.data.usecase.ObservePasswordPolicyValidators_Factory
import me.proton.core.passvalidator.data.usecase.ValidatePasswordImpl_Factory
import me.proton.core.presentation.utils.InvalidPasswordProvider_Factory
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new password against the API's password policies (from the stand-in) and the common-password list. */
@RunWith(RobolectricTestRunner::class)
class PasswordPolicyTest {

    private val graph = SignupGraph()

    /** No flag is on from the API: the app's own switches decide. */
    private val featureFlags = object : FeatureFlagManager {
        // Throws if called, so the test fails if any validator path subscribes to a flag instead
        // of reading it once.
        override fun observe(userId: UserId?, featureId: FeatureId, refresh: Boolean) = error("unused")
        // A null flag for every id and user, so callers fall through to whatever they do when no
        // flag is found.
        override suspend fun get(userId: UserId?, featureId: FeatureId, refresh: Boolean): FeatureFlag? = null
        // Returns false for every id, whatever user is passed.
        override fun getValue(userId: UserId?, featureId: FeatureId) = false
        override suspend fun update(featureFlag: FeatureFlag) = Unit
        override fun prefetch(userId: UserId?, featureIds: Set<FeatureId>) = Unit
        override fun refreshAll(userId: UserId?) = Unit
    }

    /**
     * Arguments follow the generated factory's parameter order; the same featureFlags object feeds
     * both flag-reading classes.
     */
    private val validatePassword = ValidatePasswordImpl_Factory.newInstance(
        graph.accounts.context,
        DefaultDispatcherProvider(),
        ObservePasswordPolicyValidators_Factory.newInstance(
            IsPasswordPolicyEnabled_Factory.newInstance(graph.accounts.context, featureFlags),
            PasswordPolicyRepository_Factory.newInstance(graph.accounts.apiProvider)
        ),
        IsCommonPasswordCheckEnabledImpl_Factory.newInstance(graph.accounts.context, featureFlags),
        InvalidPasswordProvider_Factory.newInstance(graph.accounts.context)
    )

    @After
    fun tearDown() = graph.close()

    @Test
    fun aPasswordIsValidWhenItKeepsEveryEnforcedPolicy() = runBlocking {
        // "short1" has 6 characters. Only the failing results are compared, so rules that pass may
        // appear in any number without changing the assertion.
        val short = validatePassword.observe("short1", null).first()
        assertFalse(short.isValid)
        assertEquals(listOf("The password is shorter than 8 characters"), short.results.filter { !it.isValid }.map { it.errorMessage })

        // This password has 20 characters and no digit. The whole result stays valid even though
        // the second rule fails, so that failure alone does not make the password invalid.
        val noDigit = validatePassword.observe("long enough password", null).first()
        assertTrue("an optional policy does not block", noDigit.isValid)
        // Relies on result order: the first rule (length) passes and the second fails.
        assertEquals(listOf(true, false), noDigit.results.take(2).map { it.isValid })
    }
}
