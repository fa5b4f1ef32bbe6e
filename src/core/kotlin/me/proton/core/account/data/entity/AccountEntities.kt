/*
 * Room rows for accounts, sessions and session details, with mappers both ways to the domain
 * types. An account row links to at most one session by id. A session row carries its product and,
 * when authenticated, its user. Session details use their session's id as key.
 */
package me.proton.core.account.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountDetails
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.account.domain.entity.SessionDetails
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/**
 * One row per userId. primaryAtUtc defaults to null, so a row built without it marks the account
 * as never primary.
 */
@Entity(primaryKeys = ["userId"])
data class AccountEntity(
    val userId: UserId,
    val username: String?,
    val email: String?,
    val state: AccountState,
    val sessionId: SessionId?,
    val sessionState: SessionState?,
    /** When the account was last made primary (ms since the epoch); null: never. */
    val primaryAtUtc: Long? = null
) {
    /**
     * The details are passed in because they live in their own table; null gives an account with
     * no session details.
     */
    fun toAccount(details: SessionDetails?) = Account(
        userId = userId,
        username = username,
        email = email,
        state = state,
        sessionId = sessionId,
        sessionState = sessionState,
        details = AccountDetails(session = details)
    )
}

@Entity(primaryKeys = ["sessionId"])
data class SessionEntity(
    val userId: UserId?,
    val sessionId: SessionId,
    val accessToken: String,
    val refreshToken: String,
    val scopes: List<String>,
    val product: Product
) {
    /**
     * A stored user id yields an Authenticated session and a null one an Unauthenticated session.
     * Tokens are copied as stored, so encrypted tokens must be decrypted first.
     */
    fun toSession(): Session = userId?.let {
        Session.Authenticated(it, sessionId, accessToken, refreshToken, scopes)
    } ?: Session.Unauthenticated(sessionId, accessToken, refreshToken, scopes)
}

@Entity(primaryKeys = ["sessionId"])
data class SessionDetailsEntity(
    val sessionId: SessionId,
    val initialEventId: String?,
    val requiredAccountType: AccountType,
    val secondFactorEnabled: Boolean,
    val twoPassModeEnabled: Boolean,
    val passphrase: EncryptedByteArray?,
    val password: String?,
    val fido2AuthenticationOptionsJson: String?
) {
    fun toSessionDetails() = SessionDetails(
        initialEventId = initialEventId,
        requiredAccountType = requiredAccountType,
        secondFactorEnabled = secondFactorEnabled,
        twoPassModeEnabled = twoPassModeEnabled,
        passphrase = passphrase,
        password = password,
        fido2AuthenticationOptionsJson = fido2AuthenticationOptionsJson
    )
}

/**
 * Copies the tokens unchanged. Callers that store encrypted tokens replace them after mapping, as
 * AccountRepositoryImpl does.
 */
fun Session.toSessionEntity(userId: UserId?, product: Product) =
    SessionEntity(userId, sessionId, accessToken, refreshToken, scopes, product)

/**
 * SessionDetails supplies no id here, so the caller names the session the row belongs to.
 */
fun SessionDetails.toSessionDetailsEntity(sessionId: SessionId) = SessionDetailsEntity(
    sessionId = sessionId,
    initialEventId = initialEventId,
    requiredAccountType = requiredAccountType,
    secondFactorEnabled = secondFactorEnabled,
    twoPassModeEnabled = twoPassModeEnabled,
    passphrase = passphrase,
    password = password,
    fido2AuthenticationOptionsJson = fido2AuthenticationOptionsJson
)
