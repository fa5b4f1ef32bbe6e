package me.proton.core.auth.domain.repository

import me.proton.core.auth.domain.entity.AuthInfo
import me.proton.core.auth.domain.entity.ScopeInfo
import me.proton.core.auth.domain.entity.SecondFactorProof
import me.proton.core.auth.domain.entity.SessionInfo
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.crypto.common.pgp.Armored
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/** The API's sessions: new ones, signing in (and its second factor), scopes, forks, and ending them. */
interface AuthRepository {

    /** A new unauthenticated session from the API (kept through the session listener). */
    suspend fun requestSession(): ApiResult<Session>

    /** Ends [sessionId] on the API (signing out); true when the API ended it. */
    suspend fun revokeSession(sessionId: SessionId): ApiResult<Boolean>

    /** The SRP challenge to sign [username] in with a password. */
    suspend fun getAuthInfoSrp(sessionId: SessionId?, username: String): AuthInfo.Srp

    /** The single sign-on challenge of [email]. */
    suspend fun getAuthInfoSso(sessionId: SessionId?, email: String): AuthInfo.Sso

    /** How [username] signs in, as the API decides (password or single sign-on). */
    suspend fun getAuthInfoAuto(sessionId: SessionId?, username: String): AuthInfo

    /** Signs [username] in with the [srpProofs] of the challenge [srpSession]; the server's proof is checked. */
    suspend fun performLogin(
        frames: List<ChallengeFrameDetails>,
        username: String,
        srpProofs: SrpProofs,
        srpSession: String
    ): SessionInfo

    /** Signs [email] in with the [token] its identity provider gave. */
    suspend fun performLoginSso(email: String, token: String): SessionInfo

    /** A session of a new user without credentials. */
    suspend fun performLoginLess(frames: List<ChallengeFrameDetails>): SessionInfo

    /** Gives the second factor of [sessionId]: the scopes the session has then. */
    suspend fun performSecondFactor(sessionId: SessionId, secondFactorProof: SecondFactorProof): ScopeInfo

    /**
     * The scopes [sessionId] has now on the API.
     */
    suspend fun getScopes(sessionId: SessionId): List<String>

    /** Offers [sessionId] to the client [childClientId]: the selector that claims it. */
    suspend fun forkSession(
        sessionId: SessionId,
        payload: String?,
        childClientId: String,
        independent: Boolean,
        userCode: String? = null
    ): String

    /** Asks for a fork to be offered to this client (on [sessionId], or the unauthenticated session): its selector and user code. */
    suspend fun getSessionForks(sessionId: SessionId?): Pair<String, String>

    /** Claims the fork [selector] (on [sessionId], or the unauthenticated session): its payload and session. */
    suspend fun getForkedSession(sessionId: SessionId?, selector: String): Pair<String?, Session.Authenticated>

    /** Proves the password of [userId] again ([srpProofs] of [srpSession]) for the `locked` scope. */
    suspend fun unlockLockedScope(userId: UserId, srpProofs: SrpProofs, srpSession: String): Boolean

    /** Proves the password (and the second factor) of [userId] again for the `password` scope. */
    suspend fun unlockPasswordScope(
        userId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?
    ): Boolean

    /** The first keys of a user without keys: its primary key (locked with [keySalt]) and one key per address. */
    suspend fun setupPrimaryKeys(userId: UserId, primaryKey: Armored, keySalt: String, addressKeys: List<AddressKeySetup>)

    /** The user's keys locked again (with a new password and [keySalt]). */
    suspend fun updatePrivateKeys(userId: UserId, keySalt: String, userKeys: Map<KeyId, Armored>)

    /** The organization's invitation of [userId] (single sign-on member), if it has one. */
    suspend fun getUnprivatizationInfo(userId: UserId): UnprivatizationInfo?
}

/** The first key of an address: [privateKey] locked with a token, the token encrypted to the user key. */
data class AddressKeySetup(val addressId: String, val privateKey: Armored, val token: String)

/** What the organization signed when it invited the user: [invitationData], checked with [orgPublicKey]. */
data class UnprivatizationInfo(val invitationData: String, val invitationSignature: String, val orgPublicKey: Armored)
