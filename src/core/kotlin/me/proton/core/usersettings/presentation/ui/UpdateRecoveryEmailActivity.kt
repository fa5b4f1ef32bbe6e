/*
 * An activity hosts the recovery e-mail form and finishes with RESULT_OK when the fragment posts
 * KEY_RESULT. The fragment loads the current recovery address once and checks that the two
 * new-address fields match after trimming. It then launches TwoFaInputActivity, which asks for the
 * password and, when the second factor is on, a code. The returned values and the new address go
 * to UpdateRecoveryEmailViewModel.updateRecoveryEmail. newEmail and secondFactorNeeded are shared
 * by the click handler, the dialog callback and the state collector.
 */
package me.proton.core.usersettings.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.network.presentation.util.ErrorMessageContextImpl
import me.proton.core.usersettings.presentation.R
import me.proton.core.usersettings.presentation.databinding.ActivityUpdateRecoveryEmailBinding
import me.proton.core.usersettings.presentation.databinding.FragmentUpdateRecoveryEmailBinding
import me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel
import me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel.State

/** The recovery e-mail screen of a user ([UpdateRecoveryEmailFragment]); it ends once the e-mail is changed. */
@AndroidEntryPoint(FragmentActivity::class)
class UpdateRecoveryEmailActivity : Hilt_UpdateRecoveryEmailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the inflated views get the theme.
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityUpdateRecoveryEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // RESULT_OK is what UserSettingsOrchestrator reports to its caller as true.
        supportFragmentManager.setFragmentResultListener(UpdateRecoveryEmailFragment.KEY_RESULT, this) { _, _ ->
            setResult(RESULT_OK)
            finish()
        }
        // On recreation the fragment manager restores the fragment, so it is added only on first
        // creation.
        if (savedInstanceState == null) supportFragmentManager.commit {
            val userId = UserId(requireNotNull(intent.getStringExtra(ARG_USER_ID)))
            // The fragment reads the id from this same ARG_USER_ID key in its arguments.
            replace(binding.layoutContent.id, UpdateRecoveryEmailFragment().apply { arguments = bundleOf(ARG_USER_ID to userId.id) })
        }
    }

    companion object {
        const val ARG_USER_ID = "arg.userId"

        fun intent(context: Context, userId: UserId): Intent =
            Intent(context, UpdateRecoveryEmailActivity::class.java).putExtra(ARG_USER_ID, userId.id)
    }
}

/** The current recovery e-mail and a new one (typed twice); the password (and code) are asked by [TwoFaInputActivity]. */
@AndroidEntryPoint(Fragment::class)
class UpdateRecoveryEmailFragment : Hilt_UpdateRecoveryEmailFragment(R.layout.fragment_update_recovery_email) {

    private val viewModel: UpdateRecoveryEmailViewModel by viewModels()
    private val userId by lazy { UserId(requireNotNull(requireArguments().getString(UpdateRecoveryEmailActivity.ARG_USER_ID))) }
    /**
     * Set when save is clicked and read when the dialog's result arrives.
     */
    private var newEmail: String = ""
    /**
     * The last flag seen from a Current state, kept in the instance state; it is used when the
     * state is no longer Current.
     */
    private var secondFactorNeeded = false

    /**
     * A null result (dialog dismissed) sends nothing.
     */
    private val askPassword = registerForActivityResult(TwoFaInputActivity.Contract()) { result ->
        result?.let { viewModel.updateRecoveryEmail(userId, newEmail, it.password, it.secondFactorCode) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentUpdateRecoveryEmailBinding.bind(view)
        // The current address is shown only for reading.
        binding.currentEmailInput.isEnabled = false
        // Restores the saved flag; on first creation it stays false until a Current state arrives.
        secondFactorNeeded = savedInstanceState?.getBoolean(KEY_SECOND_FACTOR_NEEDED, secondFactorNeeded) ?: secondFactorNeeded
        // Loaded only on first creation; after recreation the view model still holds its state.
        if (savedInstanceState == null) viewModel.getCurrentRecoveryAddress(userId)
        binding.saveButton.setOnClickListener {
            binding.confirmNewEmailInput.clearInputError()
            newEmail = binding.newEmailInput.text.toString().trim()
            if (newEmail != binding.confirmNewEmailInput.text.toString().trim()) {
                binding.confirmNewEmailInput.setInputError(getString(R.string.usersettings_recovery_email_not_matching))
            } else {
                // Prefers the flag from a live Current state, and otherwise uses the last one
                // seen, for example after an Error replaced Current.
                val current = viewModel.state.value as? State.Current
                // Input leaves passwordNeeded at its default, so the password is always asked.
                askPassword.launch(TwoFaInputActivity.Input(current?.secondFactorNeeded ?: secondFactorNeeded))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state is State.Processing) binding.saveButton.setLoading() else binding.saveButton.setIdle()
                    when (state) {
                        is State.Current -> {
                            // A null address shows as empty text.
                            binding.currentEmailInput.text = state.email.orEmpty()
                            secondFactorNeeded = state.secondFactorNeeded
                        }
                        is State.Updated -> {
                            Toast.makeText(requireContext(), R.string.usersettings_recovery_email_changed, Toast.LENGTH_SHORT).show()
                            // The activity's listener turns this into RESULT_OK and finishes.
                            parentFragmentManager.setFragmentResult(KEY_RESULT, bundleOf())
                        }
                        is State.Error -> binding.newEmailInput.setInputError(
                            ErrorMessageContextImpl(requireContext()).getUserMessage(state.error) ?: state.error.message
                        )
                        State.Loading, State.Processing -> Unit
                    }
                }
            }
        }
    }

    /**
     * Keeps the flag for the restore in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SECOND_FACTOR_NEEDED, secondFactorNeeded)
    }

    companion object {
        const val KEY_RESULT = "updateRecoveryEmail.result"
        private const val KEY_SECOND_FACTOR_NEEDED = "updateRecoveryEmail.secondFactorNeeded"
    }
}
