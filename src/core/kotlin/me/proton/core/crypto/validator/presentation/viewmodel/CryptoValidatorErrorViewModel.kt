package me.proton.core.crypto.validator.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.crypto.validator.domain.prefs.CryptoPrefs

/** The key store does not work: go on without it (kept), or sign every account out first. */
@HiltViewModel
class CryptoValidatorErrorViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val cryptoPrefs: CryptoPrefs
) : ViewModel() {

    /** Whether accounts are signed in (they are signed out before going on). */
    val hasAccounts = accountManager.getAccounts().map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun allowInsecureKeystore() {
        // Only true is ever written here. Nothing in this class resets it.
        cryptoPrefs.useInsecureKeystore = true
    }

    suspend fun removeAllAccounts() {
        // This removes the accounts from a single snapshot of the list. An account added during
        // the loop is not removed.
        accountManager.getAccounts().first().forEach { accountManager.removeAccount(it.userId) }
    }
}
