/*
 * Confirms the password for a scope the session lacks. The user id and scope come from the
 * arguments, and the scope is stored by name. The view model loads the user's second factor,
 * checks the password and code, and emits states that render turns into the field's visibility,
 * the button's loading state and error text. Granted ends the dialog. Because the dialog cannot be
 * cancelled, only Granted or the cancel button close it.
 */
package me.proton.core.auth.presentation.alert.confirmpass

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.DialogConfirmPasswordBinding
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.ConfirmPasswordDialogViewModel
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.scopes.Scope
import java.util.Optional
import javax.inject.Inject

/**
 * Asks the password again (and the second factor, for the `password` scope of a user who has one) for a scope the
 * session lacks. The waiting call goes on once granted, or fails when cancelled; the outcome is also the fragment
 * result [KEY_RESULT] ([ARG_GRANTED]).
 */
@AndroidEntryPoint(DialogFragment::class)
class ConfirmPasswordDialog : Hilt_ConfirmPasswordDialog() {

    /** Security keys, when the app brings them (the security-key tab needs it). */
    @Inject
    lateinit var performTwoFaWithSecurityKey: Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>

    private val viewModel: ConfirmPasswordDialogViewModel by viewModels()
    /**
     * Read from the arguments on first use; throws when the argument is missing.
     */
    private val userId by lazy { UserId(requireNotNull(requireArguments().getString(ARG_USER_ID))) }
    /**
     * valueOf throws for a name that is not a Scope, so the argument must be a Scope name as
     * written by invoke.
     */
    private val scope by lazy { Scope.valueOf(requireNotNull(requireArguments().getString(ARG_SCOPE))) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogConfirmPasswordBinding.inflate(layoutInflater)
        // Hidden until a state shows that the user has TOTP.
        binding.twoFaContainer.isVisible = false
        // Only a code tab is added.
        binding.twoFaTabs.addTab(binding.twoFaTabs.newTab().setText(R.string.auth_two_factor_code))
        binding.cancelButton.setOnClickListener {
            // Telling the view model lets the waiting call fail instead of waiting forever.
            viewModel.cancel(scope)
            finish(granted = false)
        }
        binding.enterButton.setOnClickListener {
            // The password is not trimmed, because spaces may be part of it. The code text is
            // passed as typed, and may be empty when its field is hidden.
            val password = binding.password.text?.toString().orEmpty()
            if (password.isEmpty()) binding.password.setInputError(getString(R.string.auth_password_empty))
            else viewModel.unlock(userId, scope, password, binding.twoFA.text?.toString())
        }
        // Loads only on first creation, so a recreated dialog keeps the view model's state.
        if (savedInstanceState == null) viewModel.load(userId, scope)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> render(binding, state) }
            }
        }
        // Without this, back or a tap outside would close the dialog without calling cancel,
        // leaving the call waiting.
        isCancelable = false
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.auth_confirm_password_title)
            .setView(binding.root)
            .create()
    }

    private fun render(binding: DialogConfirmPasswordBinding, state: ConfirmPasswordDialogViewModel.State) {
        // The button shows loading only during Processing; every other state makes it idle again.
        if (state is ConfirmPasswordDialogViewModel.State.Processing) binding.enterButton.setLoading() else binding.enterButton.setIdle()
        when (state) {
            is ConfirmPasswordDialogViewModel.State.Ready -> showSecondFactor(binding, state.secondFactor.totp)
            is ConfirmPasswordDialogViewModel.State.Error -> {
                // An error keeps the code field shown as the user's methods require, so the user
                // can retry both fields.
                showSecondFactor(binding, state.secondFactor.totp)
                binding.password.setInputError(requireContext().errorMessage(state.error))
            }
            is ConfirmPasswordDialogViewModel.State.Granted -> finish(granted = true)
            else -> Unit
        }
    }

    private fun showSecondFactor(binding: DialogConfirmPasswordBinding, totp: Boolean) {
        binding.twoFaContainer.isVisible = totp
        // The security-key part stays hidden in every state.
        binding.securityKeyContainer.isVisible = false
    }

    private fun finish(granted: Boolean) {
        // Only the Granted state and the cancel button reach this point.
        setFragmentResult(KEY_RESULT, bundleOf(ARG_GRANTED to granted))
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "ConfirmPasswordDialog"
        const val KEY_RESULT = "ConfirmPasswordDialog.result"
        const val ARG_GRANTED = "arg.granted"
        private const val ARG_USER_ID = "arg.userId"
        private const val ARG_SCOPE = "arg.scope"

        /**
         * The scope is stored by name, which the lazy scope reads back with valueOf.
         */
        operator fun invoke(userId: UserId, scope: Scope) = ConfirmPasswordDialog().apply {
            arguments = bundleOf(ARG_USER_ID to userId.id, ARG_SCOPE to scope.name)
        }
    }
}
