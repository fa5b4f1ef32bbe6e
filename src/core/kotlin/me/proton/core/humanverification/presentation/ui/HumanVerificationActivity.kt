/*
 * Hosts the verification dialog. The intent built by the companion carries one verification's
 * client id, its kind, its token and its methods. onCreate passes these, together with the sign-up
 * recovery e-mail, to the dialog as arguments. The activity finishes as soon as the dialog posts
 * its result on the activity's fragment manager.
 */
package me.proton.core.humanverification.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.humanverification.domain.HumanVerificationExternalInput
import me.proton.core.humanverification.presentation.R
import me.proton.core.humanverification.presentation.ui.hv3.HV3DialogFragment
import me.proton.core.humanverification.presentation.utils.HumanVerificationVersion
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import javax.inject.Inject

/** Shows the verification the API asked for (the [HumanVerificationVersion] the app uses) and ends with it. */
@AndroidEntryPoint(FragmentActivity::class)
class HumanVerificationActivity : Hilt_HumanVerificationActivity() {

    @Inject
    lateinit var humanVerificationVersion: HumanVerificationVersion

    @Inject
    lateinit var humanverificationExternalInput: HumanVerificationExternalInput

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views built during it use that theme.
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        // Registered before the restored-state return, so a recreated activity still finishes on
        // the dialog's result. Any result, success or not, ends it.
        supportFragmentManager.setFragmentResultListener(HV3DialogFragment.KEY_RESULT, this) { _, _ -> finish() }
        // After recreation the fragment manager restores the dialog already shown, so it is not
        // added a second time.
        if (savedInstanceState != null) return
        when (humanVerificationVersion) {
            // The extras become the dialog's arguments. A missing client id or token throws, and a
            // missing methods array gives an empty list. The recovery e-mail is read from the
            // shared input at this moment.
            HumanVerificationVersion.HV3 -> HV3DialogFragment(
                clientId = requireNotNull(intent.getStringExtra(ARG_CLIENT_ID)),
                isSession = intent.getBooleanExtra(ARG_IS_SESSION, false),
                token = requireNotNull(intent.getStringExtra(ARG_TOKEN)),
                methods = intent.getStringArrayExtra(ARG_METHODS).orEmpty().toList(),
                recoveryEmail = humanverificationExternalInput.recoveryEmail
            ).show(supportFragmentManager, HV3DialogFragment.TAG)
        }
    }

    companion object {
        private const val ARG_CLIENT_ID = "arg.clientId"
        private const val ARG_IS_SESSION = "arg.isSession"
        private const val ARG_TOKEN = "arg.token"
        private const val ARG_METHODS = "arg.methods"

        /**
         * The session flag travels beside the bare id string so the receiver can rebuild an
         * account-session or cookie-session ClientId.
         */
        fun intent(context: Context, details: HumanVerificationDetails): Intent =
            Intent(context, HumanVerificationActivity::class.java)
                .putExtra(ARG_CLIENT_ID, details.clientId.id)
                .putExtra(ARG_IS_SESSION, details.clientId is ClientId.AccountSession)
                .putExtra(ARG_TOKEN, details.verificationToken)
                .putExtra(ARG_METHODS, details.verificationMethods.toTypedArray())
    }
}
