/*
 * Shows a help dialog with two entries that open support pages on the configured environment's
 * host in an outside app, plus a toolbar button that closes it.
 */
package me.proton.core.humanverification.presentation.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import me.proton.core.configuration.EnvironmentConfiguration
import me.proton.core.humanverification.presentation.R
import me.proton.core.humanverification.presentation.databinding.FragmentHumanVerificationHelpBinding

/** Help with the verification: what the page asks, and how to be verified by the support team instead. */
class HumanVerificationHelpFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentHumanVerificationHelpBinding.inflate(layoutInflater)
        // The host comes from the environment configuration, so both links follow whichever
        // environment the app is set to.
        val host = EnvironmentConfiguration.fromClass().host
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        // The help entry and the manual-verification entry open different support pages on that
        // same host.
        binding.verificationHelp.root.setOnClickListener { openLink("https://$host/support/human-verification") }
        binding.verificationManual.root.setOnClickListener { openLink("https://$host/support/contact") }
        // The inflated layout is placed in a plain Dialog with the core theme, which the
        // DialogFragment then shows.
        return Dialog(requireContext(), R.style.CoreTheme).apply { setContentView(binding.root) }
    }

    private fun openLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: ActivityNotFoundException) {
            // no browser: nothing to open the page with
        }
    }

    companion object {
        const val TAG = "HumanVerificationHelpFragment"
    }
}
