/*
 * Runs the recovery step of sign-up. A tab for each recovery type swaps in a child screen, and
 * that child writes the typed destination into the activity-scoped RecoveryMethodViewModel. Next
 * asks that model to validate the destination. The parent watches the model's state: the button
 * shows loading while processing, an error replaces the instructions, and on success the method
 * goes to SignupViewModel before the activity starts creating the user. The phone child keeps its
 * country in its own RecoverySMSViewModel and adds the calling code before passing the number on.
 */
package me.proton.core.auth.presentation.ui.signup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.FragmentRecoveryEmailBinding
import me.proton.core.auth.presentation.databinding.FragmentRecoverySmsBinding
import me.proton.core.auth.presentation.databinding.FragmentSignupRecoveryBinding
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.signup.RecoveryMethodViewModel
import me.proton.core.auth.presentation.viewmodel.signup.RecoverySMSViewModel
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel
import me.proton.core.country.domain.entity.Country
import me.proton.core.country.presentation.ui.CountryPickerFragment

/** The recovery method: an e-mail or a phone number (tabs), checked by the API; none can be given. */
@AndroidEntryPoint(Fragment::class)
class RecoveryMethodFragment : Hilt_RecoveryMethodFragment(R.layout.fragment_signup_recovery) {

    /**
     * Taken from the activity, so both children read and write this same instance, and it outlives
     * a child being replaced.
     */
    private val viewModel: RecoveryMethodViewModel by activityViewModels()
    private val signupViewModel: SignupViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignupRecoveryBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        RecoveryMethodViewModel.Type.entries.forEach { type ->
            binding.recoveryOptions.addTab(binding.recoveryOptions.newTab().setText(type.label).setTag(type))
        }
        binding.recoveryOptions.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showOption(tab.tag as RecoveryMethodViewModel.Type)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The tab listener is attached only after the tabs are added, so selecting the first tab
        // while adding shows no child; this call shows it. After recreation the child fragment
        // manager restores the child itself, so no second replace is done.
        if (savedInstanceState == null) showOption(viewModel.type)
        binding.next.setOnClickListener { viewModel.validateRecoveryDestination() }
        // Every state sets the button, so an error or a success also ends the loading look.
        collectWhileStarted(viewModel.state) { state ->
            if (state is RecoveryMethodViewModel.State.Processing) binding.next.setLoading() else binding.next.setIdle()
            when (state) {
                is RecoveryMethodViewModel.State.Error -> {
                    binding.recoveryInstructions.text = requireContext().errorMessage(state.error)
                    // The model is told the error was displayed right after its text is set.
                    viewModel.onErrorShown()
                }
                is RecoveryMethodViewModel.State.Success -> {
                    // The validated method is stored in the sign-up model before the activity
                    // starts creating the user.
                    signupViewModel.chooseRecoveryMethod(state.method)
                    viewModel.setActiveRecoveryMethod(viewModel.type)
                    (requireActivity() as SignupActivity).startCreateUser()
                }
                else -> Unit
            }
        }
    }

    /**
     * Email maps to the e-mail label; every other type gets the phone label.
     */
    private val RecoveryMethodViewModel.Type.label: Int
        get() = if (this == RecoveryMethodViewModel.Type.Email) R.string.auth_recovery_email else R.string.auth_recovery_sms_phone

    /**
     * Records the active type, then replaces the child in the container with a fresh instance.
     * commitAllowingStateLoss lets the swap run even after state was saved, but then the swap may
     * not be restored.
     */
    private fun showOption(type: RecoveryMethodViewModel.Type) {
        viewModel.setActiveRecoveryMethod(type)
        val fragment = if (type == RecoveryMethodViewModel.Type.Email) RecoveryEmailFragment() else RecoverySMSFragment()
        childFragmentManager.beginTransaction().replace(R.id.fragmentOptionsContainer, fragment).commitAllowingStateLoss()
    }
}

/** The recovery e-mail. */
class RecoveryEmailFragment : Fragment(R.layout.fragment_recovery_email) {

    private val viewModel: RecoveryMethodViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each edit overwrites the shared destination with the field's text.
        FragmentRecoveryEmailBinding.bind(view).email.addTextChangedListener(SimpleWatcher { viewModel.setDestination(it) })
    }
}

/** The recovery phone number: its country (picked, the device's by default) gives the calling code. */
@AndroidEntryPoint(Fragment::class)
class RecoverySMSFragment : Hilt_RecoverySMSFragment(R.layout.fragment_recovery_sms) {

    /**
     * Scoped to this fragment, so the chosen country lives only as long as the phone screen.
     */
    private val viewModel: RecoverySMSViewModel by viewModels()
    private val methodViewModel: RecoveryMethodViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRecoverySmsBinding.bind(view)
        // Rebuilds the destination from the current field and country. It runs on each edit and on
        // each country change, so the result is the same in either input order.
        fun update() {
            val number = binding.phone.text?.toString()?.trim().orEmpty()
            val code = viewModel.country.value?.callingCode
            // A number is prefixed only when a country is known and the field is not empty. For
            // example, code 44 and number 7700 give +447700. With no country the raw number is
            // passed, and an empty field leaves the destination empty.
            methodViewModel.setDestination(if (number.isEmpty() || code == null) number else "+$code$number")
        }
        binding.phone.addTextChangedListener(SimpleWatcher { update() })
        binding.phoneCountry.setOnClickListener { showPicker() }
        // The picker is shown in this child manager and returns its choice under this key. The
        // listener is tied to the view's lifecycle, and a bundle without a Country is ignored.
        childFragmentManager.setFragmentResultListener(CountryPickerFragment.KEY_COUNTRY_SELECTED, viewLifecycleOwner) { _, bundle ->
            @Suppress("DEPRECATION") // the typed form needs API 33
            (bundle.getSerializable(CountryPickerFragment.BUNDLE_KEY_COUNTRY) as? Country)?.let(viewModel::setCountry)
        }
        collectWhileStarted(viewModel.country) { country ->
            binding.phoneCountry.text = country?.let { "${it.name} (+${it.callingCode})" }
            update()
        }
    }

    private fun showPicker() = CountryPickerFragment().show(childFragmentManager, CountryPickerFragment.TAG)
}
