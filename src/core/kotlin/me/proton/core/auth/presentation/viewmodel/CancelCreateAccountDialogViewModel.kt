/*
 * Cancels an unfinished account creation from the cancel dialog by reporting the account's session
 * to the account workflow as a failed creation.
 */
package me.proton.core.auth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.domain.entity.UserId
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject

/** Cancels an account creation: an account kept for it (already signed in) ends as failed; it outlives the dialog. */
@HiltViewModel
class CancelCreateAccountDialogViewModel @Inject constructor(
    private val accountWorkflowHandler: AccountWorkflowHandler,
    private val accountManager: AccountManager,
    private val scopeProvider: CoroutineScopeProvider
) : ViewModel() {

    /**
     * Runs in a global supervised scope rather than viewModelScope, so the work goes on after the
     * dialog and its model are gone. A null userId, or no account in the first emission, returns
     * without doing anything.
     */
    fun cancelCreation(userId: UserId?) = scopeProvider.GlobalDefaultSupervisedScope.launch {
        val sessionId = userId?.let { accountManager.getAccount(it).firstOrNull()?.sessionId } ?: return@launch
        accountWorkflowHandler.handleCreateAccountFailed(sessionId)
    }
}
