/*
 * Collects the sign-up password. A compose PasswordPolicyReport inside the fragment's view shows
 * the rules as the user types, fed by a SimpleWatcher on the password field. On Next the fragment
 * checks the report first, then the confirmation, and only then stores the password in the
 * activity-scoped SignupViewModel. An External account then goes straight to user creation; any
 * other goes on to the recovery method step.
 */
package me.proton.core.auth.presentation.ui.signup

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.FragmentSignupChoosePasswordBinding
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.passvalidator.presentation.report.PasswordPolicyReport
import me.proton.core.passvalidator.presentation.report.PasswordPolicyReportViewModel

/** The password, typed twice, checked against the password rules as it is typed. */
@AndroidEntryPoint(Fragment::class)
class ChoosePasswordFragment : Hilt_ChoosePasswordFragment(R.layout.fragment_signup_choose_password) {

    private val signupViewModel: SignupViewModel by activityViewModels()
    private val reportViewModel: PasswordPolicyReportViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignupChoosePasswordBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Ties the composition to the view's lifecycle rather than the fragment's, so it is
        // disposed when the fragment's view is destroyed, even if the fragment lives on.
        binding.passwordPolicies.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.passwordPolicies.setContent { CoreTheme { PasswordPolicyReport(reportViewModel) } }
        // Seeds the report with text the field already holds, such as a restored password, before
        // the watcher reports later edits.
        reportViewModel.setPassword(binding.passwordInput.text?.toString().orEmpty())
        binding.passwordInput.addTextChangedListener(SimpleWatcher { reportViewModel.setPassword(it) })
        binding.terms.setOnClickListener {
            TermsConditionsDialogFragment().show(childFragmentManager, TermsConditionsDialogFragment.TAG)
        }
        // Added on each new view, to that view's own toolbar; returning true marks the click as
        // handled.
        binding.toolbar.menu.add(R.string.auth_privacy_policy).setOnMenuItemClickListener {
            PrivacyPolicyDialogFragment().show(childFragmentManager, PrivacyPolicyDialogFragment.TAG)
            true
        }
        binding.nextButton.setOnClickListener {
            val password = binding.passwordInput.text?.toString().orEmpty()
            binding.passwordInput.clearInputError()
            binding.confirmPasswordInput.clearInputError()
            // Uses the report as it stands now. Null means no report has been made yet, which also
            // blocks the step.
            val report = reportViewModel.state.value
            when {
                // Shows the first failed rule that is not optional. With no such rule, or no
                // report, it falls back to the empty-password message.
                report == null || !report.isValid -> binding.passwordInput.setInputError(
                    report?.results?.firstOrNull { !it.isValid && !it.isOptional }?.errorMessage ?: getString(R.string.auth_password_empty)
                )
                // The confirmation is compared as typed, and only once the rules pass.
                password != binding.confirmPasswordInput.text?.toString() ->
                    binding.confirmPasswordInput.setInputError(getString(R.string.auth_signup_password_mismatch))
                else -> {
                    signupViewModel.setPassword(password)
                    val activity = requireActivity() as SignupActivity
                    if (signupViewModel.currentAccountType == AccountType.External) activity.startCreateUser()
                    else activity.show(RecoveryMethodFragment())
                }
            }
        }
    }
}

/** A [android.text.TextWatcher] that hands on the text after each change. */
internal class SimpleWatcher(private val onText: (String) -> Unit) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * Only the final text is passed on; a null Editable becomes an empty string.
     */
    override fun afterTextChanged(s: android.text.Editable?) = onText(s?.toString().orEmpty())
}
