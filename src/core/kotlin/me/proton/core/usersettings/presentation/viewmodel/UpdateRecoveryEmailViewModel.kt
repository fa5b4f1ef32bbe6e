/*
 * Loads the user's recovery e-mail and changes it, and reports each step as a State on one
 * StateFlow that the screen collects. getCurrentRecoveryAddress asks for the settings with refresh
 * = true and moves from Loading to Current or Error. updateRecoveryEmail moves through Processing
 * to Updated or Error. The password is encrypted with the key store before the update use case
 * gets it. Both methods write to the same mutableState, so the screen sees whichever result was
 * written last.
 */
package me.proton.core.usersettings.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.domain.entity.TwoFASetting
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import me.proton.core.usersettings.domain.usecase.PerformUpdateRecoveryEmail
import javax.inject.Inject

/** The user's recovery e-mail: the current one, and its change (the password, and second factor if on, proven). */
@HiltViewModel
class UpdateRecoveryEmailViewModel @Inject constructor(
    private val keyStoreCrypto: KeyStoreCrypto,
    private val getUserSettings: GetUserSettings,
    private val performUpdateRecoveryEmail: PerformUpdateRecoveryEmail
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Current(val email: String?, val secondFactorNeeded: Boolean) : State()
        data object Processing : State()
        data class Updated(val email: String?) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    fun getCurrentRecoveryAddress(userId: UserId) = viewModelScope.launch {
        // secondFactorNeeded is true only when the TOTP bit is set in twoFA.enabled. A null twoFA
        // counts as 0, which gives false. Any thrown error becomes State.Error, so it is not left
        // to the coroutine.
        mutableState.value = runCatching { getUserSettings(userId, refresh = true) }.fold(
            { State.Current(it.email?.value, (it.twoFA?.enabled ?: 0) and TwoFASetting.TOTP != 0) },
            { State.Error(it) }
        )
    }

    fun updateRecoveryEmail(userId: UserId, newRecoveryEmail: String, password: String, secondFactorCode: String? = null) =
        viewModelScope.launch {
            // Processing is published before the request starts, so the screen can show progress
            // while it runs.
            mutableState.value = State.Processing
            mutableState.value = runCatching {
                // The password is passed on only in its key-store-encrypted form. secondFactorCode
                // stays null when no second factor was asked for.
                performUpdateRecoveryEmail(userId, newRecoveryEmail, keyStoreCrypto.encrypt(password), secondFactorCode)
            }.fold({ State.Updated(it.email?.value) }, { State.Error(it) })
        }
}
