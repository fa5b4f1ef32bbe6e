@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package me.proton.core.accountmanager.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session

/** The accounts of the app, for screens and background work. */
interface AccountManager {
    /** Keeps [account] with its [session]; a [AccountState.Ready] account becomes the primary one. */
    suspend fun addAccount(account: Account, session: Session)

    /** Signs [userId] out: its session is revoked and forgotten, the account kept as [AccountState.Disabled]. */
    suspend fun disableAccount(userId: UserId)

    /** Signs [userId] out and forgets the account. */
    suspend fun removeAccount(userId: UserId)

    fun getAccount(userId: UserId): Flow<Account?>

    fun getAccounts(): Flow<List<Account>>

    fun getPrimaryUserId(): Flow<UserId?>

    suspend fun setAsPrimary(userId: UserId)

    /**
     * By default only later changes; initialState true also gives the current accounts first.
     */
    fun onAccountStateChanged(initialState: Boolean = false): Flow<Account>

    fun onSessionStateChanged(initialState: Boolean = false): Flow<Account>
}

/**
 * When the primary changes, the old account's flow is dropped; no primary gives null.
 */
fun AccountManager.getPrimaryAccount(): Flow<Account?> =
    getPrimaryUserId().flatMapLatest { userId -> userId?.let { getAccount(it) } ?: flowOf(null) }

/**
 * A change elsewhere that leaves the filtered list equal emits nothing.
 */
fun AccountManager.getAccounts(state: AccountState): Flow<List<Account>> =
    getAccounts().map { accounts -> accounts.filter { it.state == state } }.distinctUntilChanged()

fun AccountManager.onAccountState(vararg states: AccountState, initialState: Boolean = false): Flow<Account> =
    onAccountStateChanged(initialState).filter { it.state in states }

/**
 * An account without a session has a null sessionState and never matches.
 */
fun AccountManager.onSessionState(vararg states: SessionState, initialState: Boolean = false): Flow<Account> =
    onSessionStateChanged(initialState).filter { it.sessionState in states }
