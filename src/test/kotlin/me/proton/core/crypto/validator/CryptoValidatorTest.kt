/*
 * Checks that CryptoValidator detects an unusable key store and how its error flow resolves. The
 * test signs an account in, removes the key store security provider for the whole process, and
 * builds the validator and its error view model from generated factories that share one
 * CryptoPrefs instance. That shared prefs object is what lets allowInsecureKeystore on the view
 * model turn the validator's isValid back to true.
 */
package me.proton.core.crypto.validator

import android.app.Application
import androidx.activity.ComponentActivity
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.crypto.android.keystore.AndroidKeyStoreCrypto
import me.proton.core.crypto.validator.data.prefs.CryptoPrefsImpl_Factory
import me.proton.core.crypto.validator.presentation.CryptoValidator_Factory
import me.proton.core.crypto.validator.presentation.ui.CryptoValidatorErrorDialogActivity
import me.proton.core.crypto.validator.presentation.viewmodel.CryptoValidatorErrorViewModel_Factory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiServer
import stubs.keystore.AndroidKeyStoreProvider

/** A device whose key store does not work: the error dialog opens on the first screen; going on signs accounts out. */
@RunWith(RobolectricTestRunner::class)
class CryptoValidatorTest {

    private val graph = AccountGraph(ApiServer.start(0))

    @After
    fun tearDown() {
        // Security providers are process-wide, so the removed provider is reinstalled before the
        // next test, ahead of closing the graph.
        AndroidKeyStoreProvider.install()
        graph.close()
    }

    @Test
    fun withoutAKeyStoreTheErrorDialogOpensAndContinuingSignsAccountsOut() = runBlocking {
        // An account must exist for removing all accounts to have a visible effect.
        graph.signIn("alice")
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        val app = graph.context as Application
        val prefs = CryptoPrefsImpl_Factory.newInstance(app)
        val validator = CryptoValidator_Factory.newInstance(
            app, AndroidKeyStoreCrypto(), prefs, graph.scopeProvider
        )
        // With the provider gone, the validator reports invalid even before validate is called.
        assertFalse(validator.isValid())

        validator.validate()
        // After validate, starting the first activity must launch the error dialog activity, read
        // from the shadow's next started intent.
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertEquals(CryptoValidatorErrorDialogActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        // Accounts are removed before the insecure key store is allowed; afterwards none remain,
        // and the validator, reading the same prefs, reports valid.
        val viewModel = CryptoValidatorErrorViewModel_Factory.newInstance(graph.accountManager, prefs)
        viewModel.removeAllAccounts()
        viewModel.allowInsecureKeystore()
        assertEquals(emptyList<Any>(), graph.accountManager.getAccounts().first())
        assertTrue(validator.isValid())
    }
}
