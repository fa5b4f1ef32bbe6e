/*
 * Decides whether the settings entry for signing another device in is shown, and checks again each
 * time the primary account changes.
 */
package me.proton.core.devicemigration.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.devicemigration.domain.usecase.IsEasyDeviceMigrationAvailable
import me.proton.core.domain.entity.UserId

/** The settings item to sign another device in: the primary user it is offered to, or null (hidden). */
@HiltViewModel
class SignInToAnotherDeviceViewModel @Inject constructor(
    accountManager: AccountManager,
    private val isEasyDeviceMigrationAvailable: IsEasyDeviceMigrationAvailable
) : ViewModel() {
    /**
     * Three cases give null: no primary user, the feature being unavailable, or the availability
     * check throwing. Sharing starts eagerly with null, so the item stays hidden until the first
     * check completes.
     */
    val state = accountManager.getPrimaryUserId()
        .map { userId -> userId?.takeIf { runCatching { isEasyDeviceMigrationAvailable(it) }.getOrDefault(false) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null as UserId?)
}
