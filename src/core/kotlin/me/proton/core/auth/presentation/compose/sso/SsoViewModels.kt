/*
 * Holds the view models behind the single-sign-on device screens: setting, entering and changing a
 * backup password, asking administrators for help, waiting for approval, and approving or
 * rejecting another device. Most expose their outcome as an SsoState flow that starts Idle, moves
 * to Processing while work runs and ends in Success or Error. Exceptions from repositories and use
 * cases are caught by runCatching and become Error instead of being thrown. Every view model reads
 * the user from the SavedStateHandle. Several submit actions pass whether the final state is
 * Success to the ObservabilityManager once their work ends.
 */
package me.proton.core.auth.presentation.compose.sso

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.proton.core.auth.domain.entity.AuthDevice
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.AuthDeviceState
import me.proton.core.auth.domain.repository.AuthDeviceRepository
import me.proton.core.auth.domain.repository.DeviceSecretRepository
import me.proton.core.auth.domain.usecase.SetupPrimaryKeys
import me.proton.core.auth.domain.usecase.sso.ActivateAuthDevice
import me.proton.core.auth.domain.usecase.sso.ChangeBackupPassword
import me.proton.core.auth.domain.usecase.sso.GenerateConfirmationCode
import me.proton.core.auth.domain.usecase.sso.RejectAuthDevice
import me.proton.core.auth.domain.usecase.sso.ValidateConfirmationCode
import me.proton.core.auth.domain.usecase.sso.VerifyUnprivatization
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.userId
import me.proton.core.auth.presentation.viewmodel.enqueueResult
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.presentation.utils.InvalidPasswordProvider
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.repository.PassphraseRepository
import me.proton.core.usersettings.domain.repository.OrganizationRepository
import me.proton.core.util.android.datetime.Clock
import me.proton.core.util.android.datetime.DateTimeFormat
import me.proton.core.util.android.datetime.DurationFormat
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/** Where a single-sign-on device screen stands. */
sealed class SsoState {
    data object Idle : SsoState()
    /**
     * Set while a submit, approval or rejection runs. WaitingMemberViewModel never sets it while
     * polling; it only moves to Success or Error.
     */
    data object Processing : SsoState()
    /**
     * Set once the action has finished. In WaitingMemberViewModel it also ends the polling loop.
     */
    data object Success : SsoState()

    /** [messageRes]: a message of the screen (e.g. the passwords differ); else [error]'s. */
    data class Error(val error: Throwable? = null, val messageRes: Int? = null) : SsoState()
}

/** Why a new backup password is refused, if it is. */
private fun InvalidPasswordProvider.check(password: String, repeated: String): Int? = when {
    // The checks run in order and the first failing one wins. A 5-character password that also
    // differs from its repeat reports too short, not mismatch. Only a password that passes both
    // the length check and the equality check is sent to isPasswordCommon.
    password.length < MIN_PASSWORD_LENGTH -> R.string.auth_backup_password_too_short
    password != repeated -> R.string.auth_backup_password_mismatch
    isPasswordCommon(password) -> R.string.auth_backup_password_common
    else -> null
}

/**
 * The minimum is inclusive: an 8-character password passes the length check and a 7-character one
 * fails.
 */
private const val MIN_PASSWORD_LENGTH = 8

/** A new single-sign-on user without keys sets its backup password: its keys are made and unlocked. */
@HiltViewModel
class BackupPasswordSetupViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val context: CryptoContext,
    private val invalidPasswordProvider: InvalidPasswordProvider,
    private val deviceSecretRepository: DeviceSecretRepository,
    private val verifyUnprivatization: VerifyUnprivatization,
    private val setupPrimaryKeys: SetupPrimaryKeys,
    private val organizationRepository: OrganizationRepository,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    /**
     * Only this view model writes this state; screens observe the read-only state below.
     */
    private val mutableState = MutableStateFlow<SsoState>(SsoState.Idle)
    val state: StateFlow<SsoState> = mutableState.asStateFlow()

    /** The organization the user belongs to (its name), once loaded. */
    val organizationName = MutableStateFlow<String?>(null)

    /**
     * Fetches the organization with a refresh. Any failure, or no organization, leaves the name
     * null. When both exist, displayName is preferred over name.
     */
    fun load() = viewModelScope.launch {
        organizationName.value = runCatching { organizationRepository.getOrganization(savedStateHandle.userId, refresh = true) }
            .getOrNull()?.let { it.displayName ?: it.name }
    }

    /**
     * A validation failure sets Error with its message and returns before any network call, so it
     * is never reported to the ObservabilityManager.
     */
    fun submit(password: String, repeated: String) = viewModelScope.launch {
        invalidPasswordProvider.check(password, repeated)?.let {
            mutableState.value = SsoState.Error(messageRes = it)
            return@launch
        }
        mutableState.value = SsoState.Processing
        val userId = savedStateHandle.userId
        mutableState.value = runCatching {
            // Without a stored device secret, requireNotNull throws and the runCatching turns that
            // into an Error carrying this message, so no keys are set up.
            requireNotNull(deviceSecretRepository.getByUserId(userId)) { "This device is not registered." }
            // An invalid signature or an invitation for another user stops with the
            // invitation-invalid message. Every other result goes on to key setup.
            when (verifyUnprivatization(userId)) {
                is VerifyUnprivatization.Result.InvalidSignature, is VerifyUnprivatization.Result.OtherUser ->
                    SsoState.Error(messageRes = R.string.auth_backup_password_invitation_invalid)
                else -> {
                    // The password is encrypted with the key store before it reaches
                    // SetupPrimaryKeys, so the plain string is not passed on.
                    setupPrimaryKeys(userId, context.keyStoreCrypto.encrypt(password))
                    SsoState.Success
                }
            }
        }.getOrElse { SsoState.Error(it) }
        // Reads the state just assigned. Only Success counts as success, so both the
        // invitation-invalid Error and caught exceptions are reported as failures.
        observabilityManager.enqueueResult(METRIC_SETUP, mutableState.value is SsoState.Success)
    }

    private companion object {
        const val METRIC_SETUP = "android_core_sso_backup_password_setup_total_v1"
    }
}

/** The backup password unlocks the keys; this device then gets their passphrase. */
@HiltViewModel
class BackupPasswordInputViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val activateAuthDevice: ActivateAuthDevice,
    private val userManager: UserManager,
    private val passphraseRepository: PassphraseRepository,
    private val deviceSecretRepository: DeviceSecretRepository,
    private val authDeviceRepository: AuthDeviceRepository,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<SsoState>(SsoState.Idle)
    val state: StateFlow<SsoState> = mutableState.asStateFlow()

    /**
     * Unlocks the keys with the backup password, then activates this device with its secret and
     * the passphrase, and finally refreshes the device list. Any exception on the way becomes
     * Error.
     */
    fun submit(backupPassword: String) = viewModelScope.launch {
        mutableState.value = SsoState.Processing
        val userId = savedStateHandle.userId
        mutableState.value = runCatching {
            // The password bytes are wrapped in a PlainByteArray that use closes as soon as the
            // unlock call returns.
            val unlock = PlainByteArray(backupPassword.toByteArray()).use {
                userManager.unlockWithPassword(userId, it, refreshKeySalts = true)
            }
            // A failed unlock ends here with the wrong-password message, before the device secret
            // or the passphrase is read.
            if (unlock is UserManager.UnlockResult.Error) return@runCatching SsoState.Error(messageRes = R.string.auth_backup_password_wrong)
            val secret = requireNotNull(deviceSecretRepository.getByUserId(userId)) { context.getString(R.string.auth_device_not_registered) }
            // This requireNotNull has no message, so a missing passphrase becomes an Error with
            // the default requirement message.
            val passphrase = requireNotNull(passphraseRepository.getPassphrase(userId))
            activateAuthDevice(secret, passphrase)
            // The returned list is not used; the call is made only for its refresh after
            // activation.
            authDeviceRepository.getByUserId(userId, refresh = true)
            SsoState.Success
        }.getOrElse { SsoState.Error(it) }
        observabilityManager.enqueueResult(METRIC_INPUT, mutableState.value is SsoState.Success)
    }

    private companion object {
        const val METRIC_INPUT = "android_core_sso_backup_password_input_total_v1"
    }
}

/** A signed-in single-sign-on user changes its backup password. */
@HiltViewModel
class BackupPasswordChangeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val context: CryptoContext,
    private val invalidPasswordProvider: InvalidPasswordProvider,
    private val changeBackupPassword: ChangeBackupPassword,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<SsoState>(SsoState.Idle)
    val state: StateFlow<SsoState> = mutableState.asStateFlow()

    /**
     * Applies the same validation as the set-up screen. When it passes, the new password is
     * encrypted with the key store and handed to ChangeBackupPassword.
     */
    fun submit(password: String, repeated: String) = viewModelScope.launch {
        invalidPasswordProvider.check(password, repeated)?.let {
            mutableState.value = SsoState.Error(messageRes = it)
            return@launch
        }
        mutableState.value = SsoState.Processing
        mutableState.value = runCatching {
            changeBackupPassword(savedStateHandle.userId, context.keyStoreCrypto.encrypt(password))
            SsoState.Success
        }.getOrElse { SsoState.Error(it) }
        observabilityManager.enqueueResult(METRIC_CHANGE, mutableState.value is SsoState.Success)
    }

    private companion object {
        const val METRIC_CHANGE = "android_core_sso_backup_password_change_total_v1"
    }
}

/** Asks the organization's administrators to give this device the passphrase. */
@HiltViewModel
class RequestAdminHelpViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val authDeviceRepository: AuthDeviceRepository,
    private val deviceSecretRepository: DeviceSecretRepository,
    private val organizationRepository: OrganizationRepository,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<SsoState>(SsoState.Idle)
    val state: StateFlow<SsoState> = mutableState.asStateFlow()

    /** The administrators' address, once loaded. */
    val adminEmail = MutableStateFlow<String?>(null)

    /**
     * The email is null when the fetch fails or the organization has none. Such failures are not
     * shown as Error.
     */
    fun load() = viewModelScope.launch {
        adminEmail.value = runCatching { organizationRepository.getOrganization(savedStateHandle.userId, refresh = true)?.email }.getOrNull()
    }

    /**
     * Sends the device id taken from the stored device secret. With no secret, the request is
     * never made and the state becomes Error.
     */
    fun submit() = viewModelScope.launch {
        mutableState.value = SsoState.Processing
        val userId = savedStateHandle.userId
        mutableState.value = runCatching {
            val secret = requireNotNull(deviceSecretRepository.getByUserId(userId)) { "This device is not registered." }
            authDeviceRepository.requestAdminHelp(userId, secret.deviceId)
            SsoState.Success
        }.getOrElse { SsoState.Error(it) }
        observabilityManager.enqueueResult(METRIC_ADMIN_HELP, mutableState.value is SsoState.Success)
    }

    private companion object {
        const val METRIC_ADMIN_HELP = "android_core_sso_request_admin_help_total_v1"
    }
}

/** While an administrator approves this device: the code to tell them, and where to find them. */
@HiltViewModel
class WaitingAdminViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val generateConfirmationCode: GenerateConfirmationCode,
    private val organizationRepository: OrganizationRepository,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * adminEmail can be null on its own. The code and userEmail come from calls whose failure
     * drops the whole Info.
     */
    data class Info(val code: String, val adminEmail: String?, val userEmail: String?)

    val info = MutableStateFlow<Info?>(null)
    val error = MutableStateFlow<Throwable?>(null)

    /**
     * The inner runCatching lets a failed organization fetch give a null adminEmail while the code
     * and the user still load. If either of those throws, info stays null and error holds the
     * exception.
     */
    fun load() = viewModelScope.launch {
        val userId = savedStateHandle.userId
        runCatching {
            Info(
                code = generateConfirmationCode(userId),
                adminEmail = runCatching { organizationRepository.getOrganization(userId)?.email }.getOrNull(),
                userEmail = userManager.getUser(userId).email
            )
        }.onSuccess { info.value = it }.onFailure { error.value = it }
    }
}

/**
 * While another device of the user approves this one: the code to type there, the devices that can (with their last
 * activity), and this device's state, checked until it got the passphrase ([SsoState.Success]) or was rejected.
 */
@HiltViewModel
class WaitingMemberViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val authDeviceRepository: AuthDeviceRepository,
    private val generateConfirmationCode: GenerateConfirmationCode,
    private val durationFormat: DurationFormat,
    private val dateTimeFormat: DateTimeFormat,
    @ApplicationContext private val context: Context,
    private val clock: Clock
) : ViewModel() {

    data class OtherDevice(val name: String, val lastActivity: String)

    val code = MutableStateFlow<String?>(null)
    val otherDevices = MutableStateFlow<List<OtherDevice>>(emptyList())
    private val mutableState = MutableStateFlow<SsoState>(SsoState.Idle)
    val state: StateFlow<SsoState> = mutableState.asStateFlow()

    /**
     * Generates the code once, then polls the user's devices every pollInterval until this device
     * is Active (Success), is Rejected (Error), or the scope is cancelled. A failed code
     * generation sets Error, yet one poll still runs before the break. A failed poll changes
     * nothing and is retried after the delay.
     */
    fun load(thisDevice: AuthDeviceId, pollInterval: kotlin.time.Duration = POLL_INTERVAL) = viewModelScope.launch {
        val userId = savedStateHandle.userId
        runCatching { code.value = generateConfirmationCode(userId) }.onFailure { mutableState.value = SsoState.Error(it) }
        while (isActive && mutableState.value !is SsoState.Success) {
            runCatching { authDeviceRepository.getByUserId(userId, refresh = true) }.onSuccess { devices ->
                otherDevices.value = devices.filter { it.deviceId != thisDevice && it.isActive }.map { it.toOther() }
                // If this device is missing from the list, or is in any other state, nothing
                // changes and polling goes on.
                when (devices.firstOrNull { it.deviceId == thisDevice }?.state) {
                    AuthDeviceState.Active -> mutableState.value = SsoState.Success
                    AuthDeviceState.Rejected -> mutableState.value = SsoState.Error(messageRes = R.string.auth_device_rejected)
                    else -> Unit
                }
            }
            // An Error, from rejection or from code generation, ends polling here. Success ends it
            // through the loop condition after the delay.
            if (mutableState.value is SsoState.Error) break
            delay(pollInterval)
        }
    }

    /**
     * Uses the creation time when there was no activity. Under a day, a relative string is shown:
     * 3600 seconds ago is formatted as a one-hour duration. At 90000 seconds, which is past 86400,
     * the formatted date-time of last is shown instead.
     */
    private fun AuthDevice.toOther(): OtherDevice {
        val last = lastActivityAtUtcSeconds ?: createdAtUtcSeconds
        // Clamped at zero, so a timestamp ahead of the device clock reads as zero seconds ago
        // rather than a negative time.
        val ago = (clock.currentEpochSeconds() - last).coerceAtLeast(0)
        val lastActivity = if (ago < DAY_SECONDS) {
            context.getString(R.string.auth_device_active_ago, durationFormat.format(ago.seconds))
        } else {
            dateTimeFormat.format(last)
        }
        // A blank device name falls back to the localized client name.
        return OtherDevice(name.ifBlank { localizedClientName }, lastActivity)
    }

    private companion object {
        val POLL_INTERVAL = 5.seconds
        /**
         * 86400 seconds, the point at which the shown time switches from relative to absolute.
         */
        const val DAY_SECONDS = 24 * 3600L
    }
}

/**
 * On a signed-in device: approve another device of the user that waits (the code it shows, typed here, must match), or
 * reject it.
 */
@HiltViewModel
class MemberApprovalViewModel @Inject constructor(
    private val activateAuthDevice: ActivateAuthDevice,
    private val authDeviceRepository: AuthDeviceRepository,
    private val passphraseRepository: PassphraseRepository,
    private val rejectAuthDevice: RejectAuthDevice,
    private val savedStateHandle: SavedStateHandle,
    private val userManager: UserManager,
    private val validateCode: ValidateConfirmationCode,
    private val durationFormat: DurationFormat,
    private val dateTimeFormat: DateTimeFormat,
    @ApplicationContext private val context: Context,
    private val clock: Clock,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    data class PendingDevice(val deviceId: AuthDeviceId, val name: String, val requested: String)

    val pending = MutableStateFlow<List<PendingDevice>>(emptyList())
    val userEmail = MutableStateFlow<String?>(null)
    private val mutableState = MutableStateFlow<SsoState>(SsoState.Idle)
    val state: StateFlow<SsoState> = mutableState.asStateFlow()

    /**
     * The email is set first. If getUser throws, the pending list is not refreshed and the state
     * becomes Error.
     */
    fun load() = viewModelScope.launch {
        val userId = savedStateHandle.userId
        runCatching {
            userEmail.value = userManager.getUser(userId).email
            // Only devices waiting for activation are listed, each with its creation time as
            // formatted by requested.
            pending.value = authDeviceRepository.getByUserId(userId, refresh = true)
                .filter { it.state == AuthDeviceState.PendingActivation }
                .map { PendingDevice(it.deviceId, it.name.ifBlank { it.localizedClientName }, requested(it.createdAtUtcSeconds)) }
        }.onFailure { mutableState.value = SsoState.Error(it) }
    }

    /**
     * Follows the same rule as WaitingMemberViewModel. Under 24 hours since creation gives the
     * relative string; otherwise the formatted creation time is shown. Negative gaps clamp to
     * zero.
     */
    private fun requested(createdAt: Long): String {
        val ago = (clock.currentEpochSeconds() - createdAt).coerceAtLeast(0)
        return if (ago < 24 * 3600) context.getString(R.string.auth_device_active_ago, durationFormat.format(ago.seconds))
        else dateTimeFormat.format(createdAt)
    }

    /**
     * validateCode returns the waiting device's secret only when the typed code matches; null ends
     * with the wrong-code message. The passphrase must be available, otherwise the approval ends
     * in Error before activation.
     */
    fun approve(deviceId: AuthDeviceId, code: String) = viewModelScope.launch {
        mutableState.value = SsoState.Processing
        val userId = savedStateHandle.userId
        mutableState.value = runCatching {
            val secret = validateCode(userId, deviceId, code) ?: return@runCatching SsoState.Error(messageRes = R.string.auth_device_code_wrong)
            val passphrase = requireNotNull(passphraseRepository.getPassphrase(userId)) { "The keys are locked." }
            activateAuthDevice(userId, deviceId, secret, passphrase)
            SsoState.Success
        }.getOrElse { SsoState.Error(it) }
        observabilityManager.enqueueResult(METRIC_APPROVAL, mutableState.value is SsoState.Success)
    }

    /**
     * Rejects without asking for a code. Unlike approve, the outcome is not passed to the
     * ObservabilityManager.
     */
    fun reject(deviceId: AuthDeviceId) = viewModelScope.launch {
        mutableState.value = SsoState.Processing
        mutableState.value = runCatching {
            rejectAuthDevice(savedStateHandle.userId, deviceId)
            SsoState.Success
        }.getOrElse { SsoState.Error(it) }
    }

    private companion object {
        const val METRIC_APPROVAL = "android_core_sso_member_approval_total_v1"
    }
}
