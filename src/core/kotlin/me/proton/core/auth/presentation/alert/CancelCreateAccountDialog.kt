/*
 * Shows a two-button dialog whose choice goes back to the host as a fragment result, then closes
 * it. The host listens on KEY_RESULT and reads ARG_CANCEL. The optional user id travels as a plain
 * string argument and is turned back into a UserId on cancel.
 */
package me.proton.core.auth.presentation.alert

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.databinding.DialogCancelCreationBinding
import me.proton.core.auth.presentation.viewmodel.CancelCreateAccountDialogViewModel
import me.proton.core.domain.entity.UserId

/**
 * Asks whether to leave the account creation; the answer is the fragment result [KEY_RESULT] ([ARG_CANCEL]). An account
 * kept for the creation ([ARG_USER_ID]) ends as failed.
 */
@AndroidEntryPoint(DialogFragment::class)
class CancelCreateAccountDialog : Hilt_CancelCreateAccountDialog() {

    /**
     * The view model does the cancelling of the account, so the dialog only passes it the id.
     */
    private val viewModel: CancelCreateAccountDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogCancelCreationBinding.inflate(layoutInflater)
        // Continuing keeps the creation going and touches no account.
        binding.continueButton.setOnClickListener { finish(cancel = false) }
        binding.cancelButton.setOnClickListener {
            // With no user id in the arguments, null is passed.
            viewModel.cancelCreation(arguments?.getString(ARG_USER_ID)?.let(::UserId))
            finish(cancel = true)
        }
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
    }

    private fun finish(cancel: Boolean) {
        setFragmentResult(KEY_RESULT, bundleOf(ARG_CANCEL to cancel))
        // Allowing state loss keeps the dismiss from failing when the host's state is already
        // saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "CancelCreateAccountDialog"
        const val KEY_RESULT = "CancelCreateAccountDialog.result"
        const val ARG_CANCEL = "arg.cancel"
        private const val ARG_USER_ID = "arg.userId"

        /**
         * A null userId is stored as a null string, which the cancel button reads back as no
         * account.
         */
        operator fun invoke(userId: UserId?) = CancelCreateAccountDialog().apply { arguments = bundleOf(ARG_USER_ID to userId?.id) }
    }
}
