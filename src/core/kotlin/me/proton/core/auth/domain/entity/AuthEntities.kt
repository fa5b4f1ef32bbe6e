package me.proton.core.auth.domain.entity

import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/** How the API wants a user to sign in. */
sealed class AuthInfo {
    /**
     * Every kind carries the username it answers for.
     */
    abstract val username: String

    /** With a password (SRP): the server's challenge for it. */
    data class Srp(
        override val username: String,
        val modulus: String,
        val serverEphemeral: String,
        val version: Int,
        val salt: String,
        val srpSession: String,
        val secondFactor: SecondFactor?
    ) : AuthInfo()

    /** Through the organization's identity provider (single sign-on), starting with [ssoChallengeToken]. */
    data class Sso(
        override val username: String,
        val ssoChallengeToken: String
    ) : AuthInfo()
}

/** The second factor of an account: the methods it can be given with. */
sealed class SecondFactor {
    /**
     * No second factor is asked for.
     */
    data object Disabled : SecondFactor()
    data class Enabled(val supportedMethods: Set<SecondFactorMethod>) : SecondFactor()
}

enum class SecondFactorMethod { Totp, Authenticator }

/** What the user gave as second factor. */
sealed class SecondFactorProof {
    /** A one-time code of the user's authenticator app (or a recovery code). */
    data class SecondFactorCode(val code: String) : SecondFactorProof()
}

/** How the user manages passwords: one, or a second (mailbox) password for the keys. */
enum class PasswordMode(val value: Int) {
    One(1), Two(2);

    companion object {
        /**
         * A null or unknown value falls back to One; for example, 5 gives One.
         */
        fun of(value: Int?): PasswordMode = entries.firstOrNull { it.value == value } ?: One
    }
}

/** The session the API opened for a sign-in, with what sign-in must still do. */
data class SessionInfo(
    val username: String?,
    val accessToken: String,
    val refreshToken: String,
    val scopes: List<String>,
    val sessionId: SessionId,
    val userId: UserId,
    val eventId: String?,
    val serverProof: String?,
    val passwordMode: PasswordMode,
    val secondFactor: SecondFactor?,
    val temporaryPassword: Boolean = false
) {
    /**
     * A null second factor counts as not needed, the same as Disabled.
     */
    val isSecondFactorNeeded: Boolean get() = secondFactor is SecondFactor.Enabled
    val isTwoPassModeNeeded: Boolean get() = passwordMode == PasswordMode.Two

    /**
     * The username, event id, server proof, password mode and second factor are not carried into
     * the session.
     */
    fun toSession(): Session.Authenticated = Session.Authenticated(userId, sessionId, accessToken, refreshToken, scopes)
}

/** The scopes a session has now. */
data class ScopeInfo(val scopes: List<String>)

/**
 * Compared by its string, so two ids with the same text are equal.
 */
data class AuthDeviceId(val id: String)

/** A device of a single-sign-on user, that holds (or waits for) the user's key secret. */
data class AuthDevice(
    val userId: UserId,
    val deviceId: AuthDeviceId,
    val addressId: String?,
    val state: AuthDeviceState,
    val name: String,
    val localizedClientName: String,
    val platform: String?,
    val createdAtUtcSeconds: Long,
    val activatedAtUtcSeconds: Long?,
    val rejectedAtUtcSeconds: Long?,
    val activationToken: String?,
    val lastActivityAtUtcSeconds: Long?
) {
    /**
     * Only Active counts; pending, rejected and session-less devices do not.
     */
    val isActive: Boolean get() = state == AuthDeviceState.Active
}

enum class AuthDeviceState(val value: Int) {
    Inactive(0), Active(1), PendingActivation(2), PendingAdminActivation(3), Rejected(4), NoSession(5);

    companion object {
        /**
         * An unknown value becomes Inactive; for example, 7 gives Inactive.
         */
        fun of(value: Int): AuthDeviceState = entries.firstOrNull { it.value == value } ?: Inactive
    }
}

/** A device of a member of the user's organization, waiting for an administrator to approve it. */
data class MemberDevice(
    val userId: UserId,
    val deviceId: AuthDeviceId,
    val memberId: String,
    val addressId: String?,
    val state: AuthDeviceState,
    val name: String,
    val localizedClientName: String,
    val createdAtUtcSeconds: Long,
    val activationToken: String?,
    val activationAddressId: String?
)

/** The secret of this device (Base64), which encrypts the key passphrase it is handed. */
typealias DeviceSecretString = String

/** The secret of this device for [userId], as the device keeps it. */
data class DeviceSecret(
    val userId: UserId,
    val deviceId: AuthDeviceId,
    val secret: DeviceSecretString,
    val token: String
)
