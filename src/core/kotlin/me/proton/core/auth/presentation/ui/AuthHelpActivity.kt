/*
 * Shows the sign-in help screen in Compose, where each option hands this activity to the
 * HelpOptionHandler. The QR sign-in option appears only when device migration is reported
 * available. That option starts the target migration activity. When it returns RESULT_OK with a
 * user id, the help screen finishes with an AuthResult for that user and no next step.
 */
package me.proton.core.auth.presentation.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.HelpOptionHandler
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.AuthScaffold
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.devicemigration.domain.usecase.IsEasyDeviceMigrationAvailable
import me.proton.core.devicemigration.presentation.TargetDeviceMigrationActivity
import javax.inject.Inject

/** The sign-in help: the options of the [HelpOptionHandler], and signing in from another device when offered. */
@AndroidEntryPoint(ComponentActivity::class)
class AuthHelpActivity : Hilt_AuthHelpActivity() {

    @Inject
    lateinit var helpOptionHandler: HelpOptionHandler

    @Inject
    lateinit var isEasyDeviceMigrationAvailable: IsEasyDeviceMigrationAvailable

    /**
     * Registered at construction, before the activity starts, as result launchers require. A
     * missing user id, or any result other than RESULT_OK, keeps the help screen open.
     */
    private val signInFromDevice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { answer ->
        val userId = answer.data?.getStringExtra(TargetDeviceMigrationActivity.EXTRA_USER_ID)
        if (answer.resultCode == RESULT_OK && userId != null) finishWith(AuthResult(userId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CoreTheme {
                // Starts as false, so the QR option stays hidden until the check returns true. An
                // exception also counts as false.
                val migration by produceState(false) { value = runCatching { isEasyDeviceMigrationAvailable(null) }.getOrDefault(false) }
                AuthScaffold(title = stringResource(R.string.auth_help), onClose = ::finish) {
                    if (migration) {
                        Option(stringResource(R.string.auth_help_sign_in_with_qr), "qr") {
                            // The migration activity's answer comes back through signInFromDevice.
                            signInFromDevice.launch(Intent().setClassName(this@AuthHelpActivity, TARGET_DEVICE_MIGRATION_ACTIVITY))
                        }
                    }
                    Option(stringResource(R.string.auth_help_forgot_username), "forgotUsername") { helpOptionHandler.onForgotUsername(this@AuthHelpActivity) }
                    Option(stringResource(R.string.auth_forgot_password), "forgotPassword") { helpOptionHandler.onForgotPassword(this@AuthHelpActivity) }
                    Option(stringResource(R.string.auth_help_other_issues), "otherIssues") { helpOptionHandler.onOtherSignInIssues(this@AuthHelpActivity) }
                    Option(stringResource(R.string.auth_help_customer_support), "support") { helpOptionHandler.onCustomerSupport(this@AuthHelpActivity) }
                }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun Option(text: String, tag: String, onClick: () -> Unit) {
        // A full-width button whose tag lets UI tests find each option.
        TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth().testTag(tag)) { Text(text) }
    }

    private companion object {
        const val TARGET_DEVICE_MIGRATION_ACTIVITY = "me.proton.core.devicemigration.presentation.TargetDeviceMigrationActivity"
    }
}
