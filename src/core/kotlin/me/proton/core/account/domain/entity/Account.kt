package me.proton.core.account.domain.entity

import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionId

/** An account on this device: its user, where it stands, and its session (none once signed out). */
data class Account(
    val userId: UserId,
    val username: String?,
    val email: String?,
    val state: AccountState,
    val sessionId: SessionId?,
    val sessionState: SessionState?,
    val details: AccountDetails = AccountDetails()
)

/**
 * Extra data of an account; by default it holds no session details.
 */
data class AccountDetails(
    val session: SessionDetails? = null
)

/** What sign-in learnt about a session and still needs while the account is being set up. */
data class SessionDetails(
    val initialEventId: String?,
    val requiredAccountType: AccountType,
    val secondFactorEnabled: Boolean,
    val twoPassModeEnabled: Boolean,
    /** The key passphrase, encrypted with the device key store. */
    val passphrase: EncryptedByteArray?,
    /** The password, encrypted with the device key store. */
    val password: String?,
    val fido2AuthenticationOptionsJson: String? = null
)

/** Where an account stands: [Ready] accounts can be used; the others wait for a step of sign-in or were ended. */
enum class AccountState {
    /**
     * Each Failed state here is recorded just before the account is disabled, so it lasts only
     * until that sign-out sets Disabled.
     */
    NotReady,
    TwoPassModeNeeded,
    TwoPassModeSuccess,
    TwoPassModeFailed,
    CreateAddressNeeded,
    CreateAddressSuccess,
    CreateAddressFailed,
    CreateAccountNeeded,
    CreateAccountSuccess,
    CreateAccountFailed,
    DeviceSecretNeeded,
    DeviceSecretSuccess,
    DeviceSecretFailed,
    UnlockFailed,
    MigrationNeeded,
    Ready,
    Disabled,
    Removed
}

/** Where an account's session stands. */
enum class SessionState {
    /**
     * SecondFactorSuccess is passed straight on to Authenticated; ForceLogout marks a session the
     * API ended, which sign-out does not revoke again.
     */
    SecondFactorNeeded,
    SecondFactorSuccess,
    SecondFactorFailed,
    Authenticated,
    ForceLogout
}

/**
 * Only Ready counts; an account still in sign-in or waiting for migration does not.
 */
fun Account.isReady() = state == AccountState.Ready

fun Account.isDisabled() = state == AccountState.Disabled
