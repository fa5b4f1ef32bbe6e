/*
 * Hosts sign-up as fragments that replace the activity's content view, driven by SignupViewModel's
 * state. Steps go forward through show, while user creation and the finish screen replace the
 * content without a back stack entry. The model's currentAccountType picks which address screen
 * begins the flow, and it can be toggled between a new address and an existing e-mail. A
 * successful creation's result is held here until the user leaves, by the finish button or by
 * Back. At the root of the back stack, Back asks for confirmation through a dialog that answers
 * with a fragment result.
 */
package me.proton.core.auth.presentation.ui.signup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.alert.CancelCreateAccountDialog
import me.proton.core.auth.presentation.databinding.FragmentCreatingUserBinding
import me.proton.core.auth.presentation.databinding.FragmentSignupFinishedBinding
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.signup.SignupViewModel
import me.proton.core.domain.entity.Product
import javax.inject.Inject

/**
 * The sign-up screens, one after the other: the address (a username, a new address, or an e-mail the user has, as
 * [requiredAccountType] allows), the password, the recovery method; then the account is created and signed in, and
 * the finish screen ends sign-up with the new account ([AuthResult]). Leaving asks first ([CancelCreateAccountDialog]).
 */
@AndroidEntryPoint(FragmentActivity::class)
class SignupActivity : Hilt_SignupActivity() {

    @Inject
    lateinit var product: Product

    /**
     * The account type the app requires. It picks the first address screen, decides whether the
     * external e-mail switch is offered, and is passed to the creation workflow.
     */
    @Inject
    lateinit var requiredAccountType: AccountType

    private val viewModel: SignupViewModel by viewModels()
    /**
     * Set once creation succeeds; from then on Back finishes with it instead of navigating.
     */
    private var result: AuthResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // current step.
        if (savedInstanceState == null) {
            // Only a required Username type starts on the username screen. Every other
            // requirement, External included, starts on a new address, from which
            // switchAddressType can move to an existing e-mail.
            viewModel.currentAccountType = if (requiredAccountType == AccountType.Username) AccountType.Username else AccountType.Internal
            show(firstStep(), addToBackStack = false)
        }
        // The cancel dialog reports its choice here. Only a true cancel flag closes the activity,
        // so any other answer keeps the user on the current step.
        supportFragmentManager.setFragmentResultListener(CancelCreateAccountDialog.KEY_RESULT, this) { _, bundle ->
            if (bundle.getBoolean(CancelCreateAccountDialog.ARG_CANCEL)) finish()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Once an account exists, Back ends sign-up with it. Before that, Back pops
                    // the pushed steps and asks to cancel only at the root.
                    result != null -> finishWith(result)
                    supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
                    else -> CancelCreateAccountDialog().show(supportFragmentManager, CancelCreateAccountDialog.TAG)
                }
            }
        })
        lifecycleScope.launch {
            // Collects only while started and starts collecting again on each return to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is SignupViewModel.State.CreateUserProcessing -> show(CreatingUserFragment(), addToBackStack = false)
                        is SignupViewModel.State.Success -> {
                            result = state.result
                            // The result is stored before the finish screen appears, since both
                            // its button and Back finish with it.
                            show(SignupFinishedFragment(), addToBackStack = false)
                        }
                        is SignupViewModel.State.AccountSetupFailed -> onCreateUserFailed(state.message ?: getString(R.string.auth_login_setup_failed))
                        is SignupViewModel.State.Error -> onCreateUserFailed(errorMessage(state.error))
                        else -> Unit
                    }
                }
            }
        }
    }

    /** The address step this sign-up starts with. */
    internal fun firstStep(): Fragment = when (viewModel.currentAccountType) {
        AccountType.Username -> ChooseUsernameFragment()
        AccountType.External -> ChooseExternalEmailFragment()
        AccountType.Internal -> ChooseInternalEmailFragment()
    }

    /** Switches between a new address and an e-mail the user has (when the app takes both). */
    internal fun switchAddressType() {
        // Toggles between External and Internal; any type other than External, Username included,
        // becomes External.
        viewModel.currentAccountType =
            if (viewModel.currentAccountType == AccountType.External) AccountType.Internal else AccountType.External
        // The new address screen replaces the current one without a back stack entry, so Back does
        // not undo the switch.
        show(firstStep(), addToBackStack = false)
    }

    internal val canUseExternalEmail: Boolean get() = requiredAccountType == AccountType.External

    /**
     * Each step replaces the whole content view. commitAllowingStateLoss lets a transition from a
     * late state change still run, though it may be lost if state was already saved.
     */
    internal fun show(fragment: Fragment, addToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commitAllowingStateLoss()
    }

    /**
     * Passes the app's required type, not the type currently chosen on screen.
     */
    internal fun startCreateUser() = viewModel.startCreateUserWorkflow(requiredAccountType)

    internal fun finishSignup() = finishWith(result)

    /**
     * A failed creation goes back to the address step and shows the message in a snackbar over the
     * content.
     */
    private fun onCreateUserFailed(message: String) {
        viewModel.onErrorShown()
        show(firstStep(), addToBackStack = false)
        Snackbar.make(requireViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}

/** While the account is created. */
class CreatingUserFragment : Fragment(R.layout.fragment_creating_user) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentCreatingUserBinding.bind(view).lottieProgress.isVisible = true
    }
}

/** The account is ready: the user starts using the app with it. */
@AndroidEntryPoint(Fragment::class)
class SignupFinishedFragment : Hilt_SignupFinishedFragment(R.layout.fragment_signup_finished) {

    @Inject
    lateinit var product: Product

    private val viewModel: SignupViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignupFinishedBinding.bind(view)
        // An external e-mail is shown as it is. Otherwise the username and domain are joined with
        // @ and a null part is left out, so a username alone shows without @.
        val name = viewModel.externalEmail ?: listOfNotNull(viewModel.username, viewModel.domain).joinToString("@")
        binding.subtitleText.text = getString(R.string.auth_signup_finished_account, name)
        binding.startUsingProton.text = getString(R.string.auth_signup_finished_start_product, product.name)
        // Finishes through the activity, which holds the result.
        binding.startUsingProton.setOnClickListener { (requireActivity() as SignupActivity).finishSignup() }
    }
}
