/*
 * A dialog activity that collects a password, a second-factor code, or both, and returns them
 * through Contract. Callers launch it with an Input; createIntent turns the two flags into extras,
 * and onCreate reads them back. The confirm button puts the typed values into a RESULT_OK result.
 * parseResult turns any other result code, or a missing password extra, into null, so a dismissal
 * reaches the caller as null. The test tags let UI tests find the fields and the confirm button.
 */
package me.proton.core.usersettings.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.usersettings.presentation.R

/** Asks the user's password, and the second factor's code when it is on, before a settings change; returns them. */
@AndroidEntryPoint(ComponentActivity::class)
class TwoFaInputActivity : Hilt_TwoFaInputActivity() {

    /**
     * passwordNeeded defaults to true; passing false shows only the code field.
     */
    data class Input(val secondFactorNeeded: Boolean, val passwordNeeded: Boolean = true)
    /**
     * password is empty when it was not asked; secondFactorCode is null when it was not asked.
     */
    data class Result(val password: String, val secondFactorCode: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The defaults match Input's when an extra is missing: no code field, password field
         * shown.
         */
        val secondFactorNeeded = intent.getBooleanExtra(ARG_SECOND_FACTOR, false)
        val passwordNeeded = intent.getBooleanExtra(ARG_PASSWORD_NEEDED, true)
        setContent {
            CoreTheme {
                // rememberSaveable keeps the typed text across configuration changes.
                var password by rememberSaveable { mutableStateOf("") }
                var code by rememberSaveable { mutableStateOf("") }
                // Dismissing finishes without setting a result, so the caller gets RESULT_CANCELED
                // and parseResult returns null.
                AlertDialog(
                    onDismissRequest = ::finish,
                    text = {
                        Column {
                            if (passwordNeeded) OutlinedTextField(
                                value = password,
                                onValueChange = { password = it },
                                label = { Text(stringResource(R.string.usersettings_enter_password)) },
                                visualTransformation = PasswordVisualTransformation(),
                                modifier = Modifier.testTag(TAG_PASSWORD)
                            )
                            if (secondFactorNeeded) OutlinedTextField(
                                value = code,
                                onValueChange = { code = it },
                                label = { Text(stringResource(R.string.usersettings_two_factor_code)) },
                                modifier = Modifier.testTag(TAG_CODE)
                            )
                        }
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                setResult(RESULT_OK, Intent().putExtra(ARG_PASSWORD, password).putExtra(ARG_CODE, code.takeIf { secondFactorNeeded }))
                                finish()
                            },
                            enabled = (!passwordNeeded || password.isNotEmpty()) && (!secondFactorNeeded || code.isNotEmpty()),
                            modifier = Modifier.testTag(TAG_CONFIRM)
                        ) { Text(stringResource(R.string.presentation_save)) }
                    },
                    dismissButton = { TextButton(onClick = ::finish) { Text(stringResource(R.string.presentation_back)) } }
                )
            }
        }
    }

    /**
     * The flags go out as extras here and come back as a Result or null.
     */
    class Contract : ActivityResultContract<Input, Result?>() {
        override fun createIntent(context: Context, input: Input): Intent =
            Intent(context, TwoFaInputActivity::class.java)
                .putExtra(ARG_SECOND_FACTOR, input.secondFactorNeeded)
                .putExtra(ARG_PASSWORD_NEEDED, input.passwordNeeded)

        /**
         * Example: RESULT_OK with password "" and no code extra gives Result("", null).
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result? =
            if (resultCode != Activity.RESULT_OK) null
            else intent?.getStringExtra(ARG_PASSWORD)?.let { Result(it, intent.getStringExtra(ARG_CODE)) }
    }

    /**
     * The argument keys are private, so only createIntent and parseResult build and read this
     * activity's extras.
     */
    companion object {
        const val TAG_PASSWORD = "twoFaInputPassword"
        const val TAG_CODE = "twoFaInputCode"
        const val TAG_CONFIRM = "twoFaInputConfirm"
        private const val ARG_SECOND_FACTOR = "arg.secondFactor"
        private const val ARG_PASSWORD = "arg.password"
        private const val ARG_PASSWORD_NEEDED = "arg.passwordNeeded"
        private const val ARG_CODE = "arg.code"
    }
}
