package me.proton.core.usersettings.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.accountrecovery.presentation.compose.ui.PasswordResetDialogActivity
import me.proton.core.auth.domain.feature.IsCommonPasswordCheckEnabled
import me.proton.core.domain.entity.UserId
import me.proton.core.network.presentation.util.ErrorMessageContextImpl
import me.proton.core.presentation.utils.InvalidPasswordProvider
import me.proton.core.presentation.ui.view.ProtonInput
import me.proton.core.usersettings.presentation.R
import me.proton.core.usersettings.presentation.databinding.ActivityPasswordManagementBinding
import me.proton.core.usersettings.presentation.databinding.FragmentPasswordManagementBinding
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel.PasswordType
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel.State
import javax.inject.Inject

/** The password screen of a user ([PasswordManagementFragment]); it ends once a password is changed. */
@AndroidEntryPoint(FragmentActivity::class)
class PasswordManagementActivity : Hilt_PasswordManagementActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.CoreTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityPasswordManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        supportFragmentManager.setFragmentResultListener(PasswordManagementFragment.KEY_RESULT, this) { _, _ ->
            setResult(RESULT_OK)
            finish()
        }
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(binding.layoutContent.id, PasswordManagementFragment.newInstance(UserId(requireNotNull(intent.getStringExtra(ARG_USER_ID)))))
        }
    }

    companion object {
        const val ARG_USER_ID = "arg.userId"

        fun intent(context: Context, userId: UserId): Intent =
            Intent(context, PasswordManagementActivity::class.java).putExtra(ARG_USER_ID, userId.id)
    }
}

/**
 * The login password (and the second password in two-password mode) of a user: current, new and repeated; a new one
 * too short, common (when checked) or not repeated the same is refused before anything is sent.
 */
@AndroidEntryPoint(Fragment::class)
class PasswordManagementFragment : Hilt_PasswordManagementFragment(R.layout.fragment_password_management) {

    @Inject
    lateinit var isCommonPasswordCheckEnabled: IsCommonPasswordCheckEnabled

    @Inject
    lateinit var invalidPasswordProvider: InvalidPasswordProvider

    private val viewModel: PasswordManagementViewModel by viewModels()

    private val userId by lazy { UserId(requireNotNull(requireArguments().getString(ARG_USER_ID))) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPasswordManagementBinding.bind(view)
        viewModel.init(userId)
        binding.saveLoginPasswordButton.setOnClickListener {
            binding.validNewPassword(binding.newLoginPasswordInput, binding.confirmNewLoginPasswordInput)?.let {
                viewModel.updateLoginPassword(userId, binding.currentLoginPasswordInput.text.toString(), it)
            }
        }
        binding.saveMailboxPasswordButton.setOnClickListener {
            binding.validNewPassword(binding.newMailboxPasswordInput, binding.confirmNewMailboxPasswordInput)?.let {
                viewModel.updateMailboxPassword(userId, binding.currentMailboxPasswordInput.text.toString(), it)
            }
        }
        binding.dontKnowYourCurrentPassword.setOnClickListener {
            startActivity(PasswordResetDialogActivity.intent(requireContext(), userId))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = binding.showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { binding.render(it) }
            }
        }
    }

    private fun FragmentPasswordManagementBinding.showTab(position: Int) {
        loginPasswordGroup.isVisible = position == 0
        mailboxPasswordGroup.isVisible = position == 1
    }

    private fun FragmentPasswordManagementBinding.render(state: State) {
        progress.isVisible = state is State.Loading
        val processing = state is State.Processing
        if (processing) saveLoginPasswordButton.setLoading() else saveLoginPasswordButton.setIdle()
        if (processing) saveMailboxPasswordButton.setLoading() else saveMailboxPasswordButton.setIdle()
        when (state) {
            is State.Idle -> {
                tabLayout.isVisible = state.twoPasswordMode
                if (tabLayout.tabCount == 0) {
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.usersettings_password_main_note))
                    tabLayout.addTab(tabLayout.newTab().setText(R.string.usersettings_password_second_note))
                }
                showTab(if (state.twoPasswordMode) tabLayout.selectedTabPosition.coerceAtLeast(0) else 0)
                secondPasswordNote.isVisible = state.twoPasswordMode
                currentLoginPasswordInput.isVisible = state.currentLoginPasswordNeeded
                dontKnowYourCurrentPassword.isVisible = state.canAskForReset
            }
            is State.Success -> {
                Toast.makeText(requireContext(), R.string.usersettings_password_changed, Toast.LENGTH_SHORT).show()
                if (state.type != PasswordType.Mailbox || !tabLayout.isVisible) {
                    parentFragmentManager.setFragmentResult(KEY_RESULT, bundleOf())
                }
                viewModel.onResultShown()
            }
            is State.Error -> {
                val message = ErrorMessageContextImpl(requireContext()).getUserMessage(state.error) ?: state.error.message
                (if (mailboxPasswordGroup.isVisible) currentMailboxPasswordInput else currentLoginPasswordInput).setInputError(message)
                viewModel.onResultShown()
            }
            State.Loading, State.Processing -> Unit
        }
    }

    /** The new password when it may be used, else null with the reason shown on its inputs. */
    private fun FragmentPasswordManagementBinding.validNewPassword(input: ProtonInput, confirm: ProtonInput): String? {
        input.clearInputError()
        confirm.clearInputError()
        val password = input.text.toString()
        val error = when {
            password.length < MIN_PASSWORD_LENGTH -> getString(R.string.usersettings_password_too_short, MIN_PASSWORD_LENGTH)
            isCommonPasswordCheckEnabled(userId) && invalidPasswordProvider.isPasswordCommon(password) ->
                getString(R.string.usersettings_password_common)
            password != confirm.text.toString() -> return null.also {
                confirm.setInputError(getString(R.string.usersettings_password_not_matching))
            }
            else -> return password
        }
        input.setInputError(error)
        return null
    }

    companion object {
        const val KEY_RESULT = "passwordManagement.result"
        private const val ARG_USER_ID = "arg.userId"
        private const val MIN_PASSWORD_LENGTH = 8

        fun newInstance(userId: UserId) = PasswordManagementFragment().apply { arguments = bundleOf(ARG_USER_ID to userId.id) }
    }
}
