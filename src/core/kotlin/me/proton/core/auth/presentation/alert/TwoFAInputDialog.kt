/*
 * Asks for a second-factor code in the shared password-dialog layout, with the password and
 * security-key parts hidden. On creation it loads the user's second-factor methods and collects
 * the view model's state while started. The code field appears only when the methods include TOTP,
 * and load errors show on that field. Every way out (enter, cancel button, back or tap outside)
 * sets one fragment result on KEY_RESULT, carrying the code or null.
 */
package me.proton.core.auth.presentation.alert

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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
import me.proton.core.auth.presentation.viewmodel.TwoFAInputDialogViewModel
import me.proton.core.domain.entity.UserId
import java.util.Optional
import javax.inject.Inject

/**
 * Asks a second factor code for an action of the user's settings; the code is the fragment result [KEY_RESULT]
 * ([ARG_CODE]; none when cancelled).
 */
@AndroidEntryPoint(DialogFragment::class)
class TwoFAInputDialog : Hilt_TwoFAInputDialog() {

    /** Security keys, when the app brings them. */
    @Inject
    lateinit var performTwoFaWithSecurityKey: Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>

    private val viewModel: TwoFAInputDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the dialog was built without its user id argument; the companion invoke
        // always sets it.
        val userId = UserId(requireNotNull(requireArguments().getString(ARG_USER_ID)))
        val binding = DialogConfirmPasswordBinding.inflate(layoutInflater)
        // The layout is shared with the password dialog, so its password and security-key parts
        // are hidden here.
        binding.password.isVisible = false
        binding.securityKeyContainer.isVisible = false
        binding.cancelButton.setOnClickListener { finish(null) }
        binding.enterButton.setOnClickListener {
            // The code is trimmed, so input made only of spaces counts as empty: an error is shown
            // and the dialog stays open.
            val code = binding.twoFA.text?.toString()?.trim().orEmpty()
            if (code.isEmpty()) binding.twoFA.setInputError(getString(R.string.auth_second_factor_empty)) else finish(code)
        }
        // Loads only on first creation; after recreation the view model already holds its state.
        if (savedInstanceState == null) viewModel.load(userId)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.twoFaContainer.isVisible = state is TwoFAInputDialogViewModel.State.Ready && state.methods.totp
                    if (state is TwoFAInputDialogViewModel.State.Error) {
                        binding.twoFA.setInputError(requireContext().errorMessage(state.error))
                    }
                }
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.auth_second_factor_title)
            .setView(binding.root)
            .create()
    }

    /**
     * Back or a tap outside gives the same null code as the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(KEY_RESULT, bundleOf(ARG_CODE to null))
    }

    private fun finish(code: String?) {
        setFragmentResult(KEY_RESULT, bundleOf(ARG_CODE to code))
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_RESULT = "TwoFAInputDialog.result"
        const val ARG_CODE = "arg.code"
        private const val ARG_USER_ID = "arg.userId"

        operator fun invoke(userId: UserId) = TwoFAInputDialog().apply { arguments = bundleOf(ARG_USER_ID to userId.id) }
    }
}
