/*
 * Hosts the add-account flow: the activity picks one of two fragments from the view model's
 * screen, and the fragments call back into it to sign in, sign up, or finish after a guest
 * sign-in. Sign-in is delegated to the AuthOrchestrator, whose login result finishes the activity.
 * Sign-up launches an activity found by class name and finishes on its AuthResult. Each route
 * finishes with an AddAccountResult naming its workflow. A null login result, or a sign-up that
 * returns without RESULT_OK or without an AuthResult, leaves the screen open.
 */
package me.proton.core.auth.presentation.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.auth.presentation.AuthOrchestrator
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.FragmentAddAccountBinding
import me.proton.core.auth.presentation.databinding.FragmentCredentialLessWelcomeBinding
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.ARG_RESULT
import me.proton.core.auth.presentation.entity.AddAccountResult
import me.proton.core.auth.presentation.entity.AddAccountWorkflow
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.authInput
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.AddAccountViewModel
import me.proton.core.auth.presentation.viewmodel.CredentialLessViewModel
import me.proton.core.auth.presentation.viewmodel.LoginState
import javax.inject.Inject

/**
 * The add-account screen: sign in or create an account (or, when offered, continue without credentials). It ends
 * with the account it added ([AddAccountResult]); sign-in runs through the [AuthOrchestrator] up to a ready account.
 */
@AndroidEntryPoint(FragmentActivity::class)
class AddAccountActivity : Hilt_AddAccountActivity() {

    @Inject
    lateinit var authOrchestrator: AuthOrchestrator

    private val viewModel: AddAccountViewModel by viewModels()
    private lateinit var signUpLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to everything the activity
        // creates.
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy.
        authOrchestrator.register(this)
        authOrchestrator.setOnLoginResult { result -> result?.let { finishWith(AddAccountResult(it.userId, AddAccountWorkflow.SignIn)) } }
        // Registered during onCreate, before the activity starts, as AndroidX requires for result
        // launchers. Only RESULT_OK together with an AuthResult finishes the screen as SignUp;
        // anything else keeps it open.
        signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { answer ->
            @Suppress("DEPRECATION")
            val result = answer.data?.getSerializableExtra(ARG_RESULT) as? AuthResult
            if (answer.resultCode == RESULT_OK && result != null) {
                finishWith(AddAccountResult(result.userId, AddAccountWorkflow.SignUp))
            }
        }
        // On recreation the fragment manager restores the fragment, so the fragment is added only
        // on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            val fragment: Fragment = when (viewModel.screen) {
                AddAccountViewModel.Screen.AddAccount -> AddAccountFragment()
                AddAccountViewModel.Screen.CredentialLess -> CredentialLessWelcomeFragment()
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onDestroy() {
        authOrchestrator.unregister()
        super.onDestroy()
    }

    /**
     * authInput throws if the activity was started without input. Its account type and username
     * are handed to the orchestrator.
     */
    internal fun startSignIn() = authInput.let { authOrchestrator.startLoginWorkflow(it.requiredAccountType, it.username) }

    /** The sign-up screen (of the library's sign-up, when the app has it). */
    private fun signUpIntent(): Intent = Intent().setClassName(this, SIGNUP_ACTIVITY).putExtra(ARG_INPUT, authInput)

    /**
     * This is false when no installed activity matches the sign-up class name, and the fragments
     * then hide the sign-up button.
     */
    internal val canSignUp: Boolean get() = signUpIntent().resolveActivity(packageManager) != null

    internal fun startSignUp() = signUpLauncher.launch(signUpIntent())

    /**
     * A guest account counts as the SignIn workflow.
     */
    internal fun onSignedInWithoutCredentials(userId: String) =
        finishWith(AddAccountResult(userId, AddAccountWorkflow.SignIn))

    private companion object {
        const val SIGNUP_ACTIVITY = "me.proton.core.auth.presentation.ui.signup.SignupActivity"
    }
}

/** Sign in, or create an account. */
@AndroidEntryPoint(Fragment::class)
class AddAccountFragment : Hilt_AddAccountFragment(R.layout.fragment_add_account) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentAddAccountBinding.bind(view)
        // This cast fails unless the fragment is hosted by AddAccountActivity.
        val host = requireActivity() as AddAccountActivity
        binding.signIn.setOnClickListener { host.startSignIn() }
        binding.signUp.isVisible = host.canSignUp
        binding.signUp.setOnClickListener { host.startSignUp() }
    }
}

/** Continue without credentials (a guest account), sign in, or create an account. */
@AndroidEntryPoint(Fragment::class)
class CredentialLessWelcomeFragment : Hilt_CredentialLessWelcomeFragment(R.layout.fragment_credential_less_welcome) {

    private val viewModel: CredentialLessViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentCredentialLessWelcomeBinding.bind(view)
        val host = requireActivity() as AddAccountActivity
        binding.signIn.setOnClickListener { host.startSignIn() }
        binding.signUp.isVisible = host.canSignUp
        binding.signUp.setOnClickListener { host.startSignUp() }
        binding.signInGuest.setOnClickListener { viewModel.startLoginLessWorkflow() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is STARTED and starts again when it returns, so updates
            // are never applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state is LoginState.Processing) binding.signInGuest.setLoading() else binding.signInGuest.setIdle()
                    // Shows the error text, the set-up failure message or its default, and
                    // otherwise the terms.
                    binding.terms.text = when (state) {
                        is LoginState.Error -> requireContext().errorMessage(state.error)
                        is LoginState.AccountSetupFailed -> state.message ?: getString(R.string.auth_login_setup_failed)
                        else -> getString(R.string.auth_credential_less_terms)
                    }
                    // Success finishes the activity with the guest's user id.
                    if (state is LoginState.Success) host.onSignedInWithoutCredentials(state.result.userId)
                }
            }
        }
    }
}
