/*
 * Turns the stored accounts into AccountItems, each kept current by watching its user. It derives
 * both the primary account and the sectioned list from the shared `items` flow. Switch, sign out
 * and remove act through AccountManager first and then emit an Action. Add and sign in only emit
 * an Action, so the screen can start those flows. Actions go through a SharedFlow with no replay,
 * so only collectors that are active at that moment receive them.
 */
package me.proton.core.accountmanager.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.UserManager
import javax.inject.Inject

/** An account as the switcher shows it. */
data class AccountItem(
    val userId: UserId,
    val name: String,
    val email: String?,
    val initials: String,
    val state: AccountState
) {
    /**
     * Only Ready counts as signed in. Disabled and every other state do not.
     */
    val isSignedIn: Boolean get() = state == AccountState.Ready
}

/** A row of the account list: a section title, an account, or the add-account action. */
sealed class AccountListItem {
    enum class SectionType { SignedIn, SignedOut }

    data class Section(val type: SectionType) : AccountListItem()
    data class Account(val item: AccountItem) : AccountListItem()
    data object AddAccount : AccountListItem()
}

/**
 * The account switcher: the primary account, the signed-in and signed-out accounts, and what the user does with them
 * (switch, sign out, remove here; add and sign in again are [Action]s for the screen, which starts those flows).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AccountSwitcherViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val userManager: UserManager
) : ViewModel() {

    sealed class Action {
        data object Add : Action()
        data class SignIn(val account: Account) : Action()
        data class SignOut(val userId: UserId) : Action()
        data class Remove(val userId: UserId) : Action()
        data class SetPrimary(val userId: UserId) : Action()
    }

    /**
     * With no replay, an action emitted while no one collects is lost. The buffer of 8 lets up to
     * 8 actions wait for slow collectors.
     */
    private val mutableAction = MutableSharedFlow<Action>(extraBufferCapacity = 8)
    val onAction: SharedFlow<Action> = mutableAction.asSharedFlow()

    /**
     * Each new account list starts a fresh per-user observation. combine over no flows would emit
     * no list, so an empty list is mapped to emptyList() directly. `items` is cold, and both
     * StateFlows below collect it separately.
     */
    private val items = accountManager.getAccounts().flatMapLatest { accounts ->
        if (accounts.isEmpty()) flowOf(emptyList())
        else combine(accounts.map { account -> item(account) }) { it.toList() }
    }

    /**
     * With no primary id, or an id not in the list, the value is null. Eagerly starts collecting
     * as soon as the view model is built.
     */
    val primaryAccount: StateFlow<AccountItem?> = accountManager.getPrimaryUserId().flatMapLatest { userId ->
        items.map { list -> list.firstOrNull { it.userId == userId } }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val accounts: StateFlow<List<AccountListItem>> = items.map { list ->
        val (signedIn, signedOut) = list.filter { it.state == AccountState.Ready || it.state == AccountState.Disabled }
            .partition { it.isSignedIn }
        // For example, A Ready and B Disabled give [Section(SignedIn), Account(A),
        // Section(SignedOut), Account(B), AddAccount]. Empty sections are skipped, and AddAccount
        // always comes last.
        buildList {
            if (signedIn.isNotEmpty()) {
                add(AccountListItem.Section(AccountListItem.SectionType.SignedIn))
                signedIn.forEach { add(AccountListItem.Account(it)) }
            }
            if (signedOut.isNotEmpty()) {
                add(AccountListItem.Section(AccountListItem.SectionType.SignedOut))
                signedOut.forEach { add(AccountListItem.Account(it)) }
            }
            add(AccountListItem.AddAccount)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf(AccountListItem.AddAccount))

    /** The account with its user's display name when known (the user is kept only while signed in). */
    private fun item(account: Account) = userManager.observeUser(account.userId).map { user ->
        val name = user?.displayName?.takeIf { it.isNotBlank() } ?: user?.name ?: account.username ?: account.email ?: account.userId.id
        AccountItem(account.userId, name, user?.email ?: account.email, initialsOf(name), account.state)
    }

    fun add() = emit(Action.Add)

    /**
     * The account is read once. If it is gone, no action is emitted.
     */
    fun signIn(userId: UserId) = viewModelScope.launch {
        accountManager.getAccount(userId).first()?.let { mutableAction.emit(Action.SignIn(it)) }
    }

    /**
     * The SignOut action is emitted only after disableAccount returns. The same order holds for
     * remove and switch below.
     */
    fun signOut(userId: UserId) = viewModelScope.launch {
        accountManager.disableAccount(userId)
        mutableAction.emit(Action.SignOut(userId))
    }

    fun remove(userId: UserId) = viewModelScope.launch {
        accountManager.removeAccount(userId)
        mutableAction.emit(Action.Remove(userId))
    }

    fun switch(userId: UserId) = viewModelScope.launch {
        accountManager.setAsPrimary(userId)
        mutableAction.emit(Action.SetPrimary(userId))
    }

    /**
     * emit suspends, so the add action is sent from a coroutine in viewModelScope.
     */
    private fun emit(action: Action) = viewModelScope.launch { mutableAction.emit(action) }

    companion object {
        /** Up to two initials of [name] (its first words). */
        fun initialsOf(name: String): String =
            name.split(' ', '.', '_', '-', '@').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
                .ifEmpty { "?" }
    }
}
