/*
 * Shows a dialog when the device's key store failed validation. Its text depends on the view
 * model's hasAccounts state. Continue signs every account out, then records that the insecure key
 * store may be used, and closes the activity. Exit closes the whole task. The two view-model calls
 * run in order inside one coroutine.
 */
package me.proton.core.crypto.validator.presentation.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.crypto.validator.presentation.R
import me.proton.core.crypto.validator.presentation.viewmodel.CryptoValidatorErrorViewModel

/** Tells the user the device's key store does not work: go on without it, or leave the app. */
@AndroidEntryPoint(ComponentActivity::class)
class CryptoValidatorErrorDialogActivity : Hilt_CryptoValidatorErrorDialogActivity() {

    private val viewModel: CryptoValidatorErrorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CoreTheme {
                // Starts as false until the accounts flow emits, so the first frame can show the
                // message for when no account is signed in.
                val hasAccounts by viewModel.hasAccounts.collectAsState()
                // The empty onDismissRequest means back presses and taps outside do nothing, so
                // the dialog stays until one of the buttons is pressed.
                AlertDialog(
                    onDismissRequest = {},
                    title = { Text(stringResource(R.string.crypto_keystore_error_title)) },
                    text = {
                        Text(stringResource(if (hasAccounts) R.string.crypto_keystore_error_message_accounts else R.string.crypto_keystore_error_message))
                    },
                    confirmButton = {
                        TextButton(onClick = ::onContinue, modifier = Modifier.testTag("continue")) {
                            Text(stringResource(R.string.crypto_keystore_error_continue))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = ::finishAffinity, modifier = Modifier.testTag("exit")) {
                            Text(stringResource(R.string.crypto_keystore_error_exit))
                        }
                    }
                )
            }
        }
    }

    private fun onContinue() {
        // Runs in lifecycleScope so the suspending removal can finish first. If the activity is
        // destroyed before then, the coroutine is cancelled and the flag is never set.
        lifecycleScope.launch {
            viewModel.removeAllAccounts()
            // Set only after every account was removed.
            viewModel.allowInsecureKeystore()
            finish()
        }
    }
}
