/*
 * Runs the address steps of sign-up as three fragments: a bare username, a username on one of the
 * offered domains, or an outside e-mail address. On Next, each fragment clears the old error and
 * asks its own view model to check the field's value. It then follows that view model's state
 * through collectWhileStarted and onAddressState: the button shows loading while a check runs, and
 * an error goes onto the input. An available name is stored in the activity-scoped SignupViewModel
 * before SignupActivity shows ChoosePasswordFragment. The internal-email fragment also fills its
 * domain list from a Domains state, and two fragments can hand over to
 * SignupActivity.switchAddressType.
 */
package me.proton.core.auth.presentation.ui.signup

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.FragmentSignupChooseExternalEmailBinding
import me.proton.core.auth.presentation.databinding.FragmentSignupChooseInternalEmailBinding
import me.proton.core.auth.presentation.databinding.FragmentSignupChooseUsernameBinding
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.signup.ChooseAddressState
import me.proton.core.auth.presentation.viewmodel.signup.ChooseExternalEmailViewModel
import me.proton.core.auth.presentation.viewmodel.signup.ChooseInternalEmailViewModel
import me.proton.core.auth.presentation.viewmodel.signup.ChooseUsernameViewModel
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel
import me.proton.core.challenge.presentation.ProtonMetadataInput
import me.proton.core.presentation.ui.view.ProtonProgressButton
import javax.inject.Inject

/** Runs [onState] with each state of [state] while [this] is started. */
internal fun <T> Fragment.collectWhileStarted(state: StateFlow<T>, owner: LifecycleOwner = viewLifecycleOwner, onState: (T) -> Unit) {
    // Each time the owner reaches STARTED, a new collection starts; it is cancelled when the owner
    // drops below STARTED. A StateFlow hands over its current value first, so onState sees the
    // latest state again after each restart. The default owner is the view's lifecycle, which
    // exists only while the view does, so call this from onViewCreated or later.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { state.collect(onState) } }
}

/** Shows a check's state on [input] and [button]; an available name goes on (the input keeps its challenge frame itself). */
private fun Fragment.onAddressState(
    state: ChooseAddressState,
    input: ProtonMetadataInput,
    button: ProtonProgressButton,
    onAvailable: (ChooseAddressState.Available) -> Unit
) {
    // Every state but Processing leaves loading. Error and Available also act on the input or move
    // on, while any other state changes nothing more.
    if (state is ChooseAddressState.Processing) button.setLoading() else button.setIdle()
    when (state) {
        is ChooseAddressState.Error -> input.setInputError(requireContext().errorMessage(state.error))
        is ChooseAddressState.Available -> onAvailable(state)
        else -> Unit
    }
}

/**
 * Casts the host activity, so a fragment using this must run inside SignupActivity or the cast
 * throws.
 */
private val Fragment.signupActivity get() = requireActivity() as SignupActivity

/** A username, for an account without an address. */
@AndroidEntryPoint(Fragment::class)
class ChooseUsernameFragment : Hilt_ChooseUsernameFragment(R.layout.fragment_signup_choose_username) {

    private val viewModel: ChooseUsernameViewModel by viewModels()
    private val signupViewModel: SignupViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignupChooseUsernameBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.nextButton.setOnClickListener {
            // Clears the previous error before each check; an empty field is sent as an empty
            // string.
            binding.usernameInput.clearInputError()
            viewModel.checkUsername(binding.usernameInput.text?.toString().orEmpty())
        }
        collectWhileStarted(viewModel.state) { state ->
            onAddressState(state, binding.usernameInput, binding.nextButton) {
                // Stored in the activity-scoped view model first, so the name outlives this
                // fragment.
                signupViewModel.setUsername(it.name)
                signupActivity.show(ChoosePasswordFragment())
            }
        }
    }
}

/** A username on one of the API's domains: a new address. */
@AndroidEntryPoint(Fragment::class)
class ChooseInternalEmailFragment : Hilt_ChooseInternalEmailFragment(R.layout.fragment_signup_choose_internal_email) {

    @Inject
    lateinit var requiredAccountType: AccountType

    private val viewModel: ChooseInternalEmailViewModel by viewModels()
    private val signupViewModel: SignupViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignupChooseInternalEmailBinding.bind(view)
        // Local to this view. It holds the last domain list seen from the view model and is what
        // Next checks the typed domain against.
        var domains = emptyList<String>()
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The switch to an outside address is offered only when the app requires an External
        // account.
        binding.switchButton.isVisible = requiredAccountType == AccountType.External
        binding.switchButton.setOnClickListener { signupActivity.switchAddressType() }
        binding.nextButton.setOnClickListener {
            binding.usernameInput.clearInputError()
            // Typed text counts only if it is one of the offered domains; otherwise the first
            // domain is used. With domains [a, b], typing c checks against a. Before any domains
            // arrive, Next does nothing.
            val domain = binding.domainInput.text?.toString()?.takeIf { it in domains } ?: domains.firstOrNull()
            if (domain != null) viewModel.checkUsername(binding.usernameInput.text?.toString().orEmpty(), domain)
        }
        collectWhileStarted(viewModel.state) { state ->
            if (state is ChooseAddressState.Domains) {
                domains = state.domains
                binding.domainInput.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, domains))
                // Fills in the first domain only when the field is empty, so a domain already
                // chosen or restored stays when the list is sent again.
                if (binding.domainInput.text.isNullOrEmpty()) binding.domainInput.text = domains.firstOrNull()
            }
            onAddressState(state, binding.usernameInput, binding.nextButton) {
                signupViewModel.setUsername(it.name, it.domain)
                signupActivity.show(ChoosePasswordFragment())
            }
        }
    }
}

/** An e-mail address the user already has. */
@AndroidEntryPoint(Fragment::class)
class ChooseExternalEmailFragment : Hilt_ChooseExternalEmailFragment(R.layout.fragment_signup_choose_external_email) {

    private val viewModel: ChooseExternalEmailViewModel by viewModels()
    private val signupViewModel: SignupViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignupChooseExternalEmailBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Prefilled from the view model only when empty, so text the field already holds is kept.
        if (binding.emailInput.text.isNullOrEmpty()) binding.emailInput.text = viewModel.email
        binding.switchButton.setOnClickListener { signupActivity.switchAddressType() }
        binding.nextButton.setOnClickListener {
            binding.emailInput.clearInputError()
            viewModel.checkExternalEmail(binding.emailInput.text?.toString().orEmpty())
        }
        collectWhileStarted(viewModel.state) { state ->
            onAddressState(state, binding.emailInput, binding.nextButton) {
                signupViewModel.setExternalEmail(it.name)
                signupActivity.show(ChoosePasswordFragment())
            }
        }
    }
}
