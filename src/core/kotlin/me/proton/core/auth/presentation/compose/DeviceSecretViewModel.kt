package me.proton.core.auth.presentation.compose

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.DeviceSecret
import me.proton.core.auth.domain.repository.AuthDeviceRepository
import me.proton.core.auth.domain.repository.DeviceSecretRepository
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup
import me.proton.core.auth.domain.usecase.sso.ActivateAuthDevice
import me.proton.core.auth.domain.usecase.sso.AssociateAuthDevice
import me.proton.core.auth.domain.usecase.sso.CheckOtherDevices
import me.proton.core.auth.domain.usecase.sso.CreateAuthDevice
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.toAuthResult
import me.proton.core.auth.presentation.viewmodel.enqueueResult
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.repository.PassphraseRepository
import javax.inject.Inject

/** The sign-in input of the screen the view model belongs to. */
internal val SavedStateHandle.authInput: AuthInput get() = requireNotNull(get<AuthInput>(ARG_INPUT)) { "No input." }
/**
 * Throws when the input has no user id.
 */
internal val SavedStateHandle.userId: UserId get() = UserId(requireNotNull(authInput.userId))

/**
 * This device's key passphrase, for a single-sign-on user: the device registers (a new secret); once another device,
 * an administrator or the backup password gave it the passphrase, it unlocks the keys and the account is ready. A new
 * user without keys sets its backup password (and keys) first.
 */
@HiltViewModel
class DeviceSecretViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountWorkflow: AccountWorkflowHandler,
    private val userManager: UserManager,
    private val passphraseRepository: PassphraseRepository,
    private val createAuthDevice: CreateAuthDevice,
    private val checkOtherDevices: CheckOtherDevices,
    private val associateAuthDevice: AssociateAuthDevice,
    private val activateAuthDevice: ActivateAuthDevice,
    private val postLoginSsoAccountSetup: PostLoginSsoAccountSetup,
    private val deviceSecretRepository: DeviceSecretRepository,
    private val authDeviceRepository: AuthDeviceRepository,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        /**
         * The user has no keys yet; onKeysReady goes on once the backup password has set them.
         */
        data object NeedBackupPasswordSetup : State()

        /** Waiting for the passphrase: from another device ([hasOtherDevices]), an administrator, or the backup password. */
        data class ChooseMethod(val deviceId: AuthDeviceId, val hasOtherDevices: Boolean, val adminEmail: String?) : State()
        /**
         * Signed in; result tells the screen its next step.
         */
        data class Success(val result: AuthResult) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    // Read from the saved state on each use, so it survives the process being recreated.
    private val userId get() = savedStateHandle.userId

    fun load() = viewModelScope.launch {
        mutableState.value = State.Loading
        // Any failure, of a repository or a use case, becomes Error; calling load again starts
        // over.
        mutableState.value = runCatching { nextState() }.getOrElse { State.Error(it) }
        // Counted as success unless the state is Error, so NeedBackupPasswordSetup and
        // ChooseMethod count as success.
        observabilityManager.enqueueResult(METRIC_DEVICE_SECRET, mutableState.value !is State.Error)
    }

    private suspend fun nextState(): State {
        val secret = deviceSecret()
        // Refreshed, so an activation made elsewhere since the last load is seen.
        val device = authDeviceRepository.getByDeviceId(userId, secret.deviceId, refresh = true)
            ?: return deviceSecretRepository.deleteAll(userId).let { nextState() }
        if (device.isActive) {
            // use closes what associateAuthDevice returns once the setup has ended, also when the
            // setup throws.
            val result = associateAuthDevice(secret).use { postLoginSsoAccountSetup(userId, it) }
            // A setup result that maps to no AuthResult becomes an Error.
            return result.toAuthResult(sessionId())?.let { State.Success(it) } ?: State.Error(IllegalStateException())
        }
        // Refreshed too: no passphrase can be shared before the user has keys.
        if (userManager.getUser(userId, refresh = true).keys.isEmpty()) return State.NeedBackupPasswordSetup
        val others = checkOtherDevices(userId, secret.deviceId)
        return State.ChooseMethod(secret.deviceId, others.hasOtherActiveDevices, others.adminEmail)
    }

    /** The secret of this device: the kept one, or a new registration. */
    private suspend fun deviceSecret(): DeviceSecret =
        deviceSecretRepository.getByUserId(userId) ?: createAuthDevice(userId, Build.MODEL ?: "Android")

    /** The backup password set the user's keys up (unlocked): this device gets their passphrase, then signs in. */
    fun onKeysReady() = viewModelScope.launch {
        mutableState.value = State.Loading
        mutableState.value = runCatching {
            // The backup password step must have left the unlocked passphrase; none throws and
            // shows as Error.
            val passphrase = requireNotNull(passphraseRepository.getPassphrase(userId)) { "The keys are not unlocked." }
            // Activation comes first, so nextState finds the device active and signs in.
            activateAuthDevice(deviceSecret(), passphrase)
            nextState()
        }.getOrElse { State.Error(it) }
    }

    /** The user left: the account, without the passphrase on this device, is signed out. */
    fun stop() = viewModelScope.launch {
        // With a session, the device-secret failure is handled for it; without one, the account is
        // disabled by user id.
        sessionId()?.let { accountWorkflow.handleDeviceSecretFailed(it) } ?: accountWorkflow.handleAccountDisabled(userId)
    }

    private fun sessionId(): SessionId? = savedStateHandle.authInput.sessionId?.let(::SessionId)

    private companion object {
        const val METRIC_DEVICE_SECRET = "android_core_login_device_secret_total_v1"
    }
}
