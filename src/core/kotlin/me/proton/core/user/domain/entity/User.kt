/*
 * Domain model of a user and its keys, with enums for recovery state and reason, account type,
 * organisation role and delinquency. Each enum carries the Int value stored in the database, and
 * its of() maps a number back. An unknown number yields null, except for UserRecovery.State, which
 * falls back to None.
 */
package me.proton.core.user.domain.entity

import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyHolderPrivateKey
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.domain.entity.key.PrivateKey
import me.proton.core.network.domain.session.SessionId

/** A user as the API describes it, with its keys. */
data class User(
    val userId: UserId,
    val email: String?,
    val name: String?,
    val displayName: String?,
    val currency: String,
    val credit: Int,
    val createdAtUtc: Long,
    val usedSpace: Long,
    val maxSpace: Long,
    val maxUpload: Long,
    val type: Type?,
    val role: Role?,
    val private: Boolean,
    val subscribed: Int,
    val services: Int,
    val delinquent: Delinquent?,
    val recovery: UserRecovery?,
    val keys: List<UserKey>,
    val flags: Map<String, Boolean> = emptyMap(),
    val maxBaseSpace: Long? = null,
    val maxDriveSpace: Long? = null,
    val usedBaseSpace: Long? = null,
    val usedDriveSpace: Long? = null
)

/**
 * Implements KeyHolderPrivateKey through keyId and privateKey. active may be null, and the
 * database mapper then treats the key as active.
 */
data class UserKey(
    val userId: UserId,
    val version: Int,
    val activation: String?,
    val active: Boolean?,
    override val keyId: KeyId,
    override val privateKey: PrivateKey,
    val fingerprint: String? = null,
    val recoverySecretHash: String? = null,
    val recoverySecretSignature: String? = null
) : KeyHolderPrivateKey

/** A password reset the user started (account recovery), with its state and window. */
data class UserRecovery(
    val state: State,
    val startTime: Long,
    val endTime: Long,
    val sessionId: SessionId,
    val reason: Reason?
) {
    enum class State(val value: Int) {
        None(0), Grace(1), Cancelled(2), Insecure(3), Expired(4);

        companion object {
            /**
             * An unknown number, such as 9, becomes None, so it cannot be told apart from no
             * recovery.
             */
            fun of(value: Int) = entries.firstOrNull { it.value == value } ?: None
        }
    }

    enum class Reason(val value: Int) {
        None(0), Cancelled(1), Authentication(2);

        companion object {
            /**
             * of(null) and unknown numbers give null, while of(0) gives None.
             */
            fun of(value: Int?) = entries.firstOrNull { it.value == value }
        }
    }
}

/**
 * of() returns null both for a null input and for a number not listed, such as 0.
 */
enum class Type(val value: Int) {
    Proton(1), Managed(2), External(3), CredentialLess(4);

    companion object {
        fun of(value: Int?) = entries.firstOrNull { it.value == value }
    }
}

enum class Role(val value: Int) {
    NoOrganization(0), OrganizationMember(1), OrganizationAdmin(2);

    companion object {
        /**
         * 0 maps to NoOrganization, while null maps to null.
         */
        fun of(value: Int?) = entries.firstOrNull { it.value == value }
    }
}

enum class Delinquent(val value: Int) {
    None(0), InvoiceAvailable(1), InvoiceOverdue(2), InvoiceDelinquent(3), IncomingMailDisabled(4);

    companion object {
        /**
         * 0 maps to None, while null or an unlisted number maps to null.
         */
        fun of(value: Int?) = entries.firstOrNull { it.value == value }
    }
}
