/*
 * Carries the sign-in, session-fork, scope-unlock and key-setup calls to the API and turns the
 * responses into domain objects. Each method gets an AuthApi from ApiProvider for a session, a
 * user or no session, and runs one call through invoke. Most unwrap the result with valueOrThrow,
 * while requestSession and revokeSession return the ApiResult itself. Password sign-in takes two
 * steps: getAuthInfo* returns the SRP challenge, then performLogin sends the proofs and checks the
 * server's proof. Recorded input frames reach the API through toChallengePayload.
 */
package me.proton.core.auth.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.auth.data.api.AuthApi
import me.proton.core.auth.data.api.AuthInfoRequest
import me.proton.core.auth.data.api.AuthInfoResponse
import me.proton.core.auth.data.api.ForkSessionRequest
import me.proton.core.auth.data.api.LoginLessRequest
import me.proton.core.auth.data.api.LoginRequest
import me.proton.core.auth.data.api.SecondFactorRequest
import me.proton.core.auth.data.api.PrivateKeyUpdate
import me.proton.core.auth.data.api.SetupAddressKey
import me.proton.core.auth.data.api.SetupKeysRequest
import me.proton.core.auth.data.api.UnlockRequest
import me.proton.core.auth.data.api.UpdatePrivateKeysRequest
import me.proton.core.auth.data.api.toChallengePayload
import me.proton.core.auth.domain.entity.AuthInfo
import me.proton.core.auth.domain.entity.ScopeInfo
import me.proton.core.auth.domain.entity.SecondFactorProof
import me.proton.core.auth.domain.entity.SessionInfo
import me.proton.core.auth.domain.repository.AddressKeySetup
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.auth.domain.repository.UnprivatizationInfo
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.crypto.common.pgp.Armored
import me.proton.core.crypto.common.srp.SrpProofs
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.network.data.ApiProvider
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.ResponseCodes
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val provider: ApiProvider,
    @ApplicationContext private val context: Context,
    private val product: Product,
    private val validateServerProof: ValidateServerProof
) : AuthRepository {

    override suspend fun requestSession(): ApiResult<Session> = provider.apiManagerFactory.requestUnAuthSession()

    /**
     * True only when the response code equals ResponseCodes.OK; any other code in an answered call
     * gives false rather than an error.
     */
    override suspend fun revokeSession(sessionId: SessionId): ApiResult<Boolean> =
        provider.get<AuthApi>(sessionId).invoke { revokeSession().code == ResponseCodes.OK }

    /**
     * If the API answers with a single sign-on token despite the Proton intent, the as? cast gives
     * null and this throws IllegalStateException. getAuthInfoSso below does the same the other way
     * round.
     */
    override suspend fun getAuthInfoSrp(sessionId: SessionId?, username: String): AuthInfo.Srp =
        getAuthInfo(sessionId, username, INTENT_PROTON) as? AuthInfo.Srp
            ?: throw IllegalStateException("The API answered no password challenge for $username.")

    override suspend fun getAuthInfoSso(sessionId: SessionId?, email: String): AuthInfo.Sso =
        getAuthInfo(sessionId, email, INTENT_SSO) as? AuthInfo.Sso
            ?: throw IllegalStateException("The API answered no single sign-on challenge for $email.")

    /**
     * With the Auto intent the caller gets whichever kind the API answered, Srp or Sso, and must
     * branch on it.
     */
    override suspend fun getAuthInfoAuto(sessionId: SessionId?, username: String): AuthInfo =
        getAuthInfo(sessionId, username, INTENT_AUTO)

    private suspend fun getAuthInfo(sessionId: SessionId?, username: String, intent: String): AuthInfo =
        provider.get<AuthApi>(sessionId).invoke { getAuthInfo(AuthInfoRequest(username, intent)) }
            .valueOrThrow.toAuthInfo(username)

    /**
     * The kind depends on ssoChallengeToken alone. When it is null, every SRP field must be
     * present, or requireNotNull throws IllegalArgumentException with its generic message. When it
     * is set, the SRP fields are not read at all.
     */
    private fun AuthInfoResponse.toAuthInfo(username: String): AuthInfo = when (ssoChallengeToken) {
        null -> AuthInfo.Srp(
            username = username,
            modulus = requireNotNull(modulus),
            serverEphemeral = requireNotNull(serverEphemeral),
            version = requireNotNull(version),
            salt = requireNotNull(salt),
            srpSession = requireNotNull(srpSession),
            secondFactor = secondFactor?.toSecondFactor()
        )
        else -> AuthInfo.Sso(username, ssoChallengeToken)
    }

    override suspend fun performLogin(
        frames: List<ChallengeFrameDetails>,
        username: String,
        srpProofs: SrpProofs,
        srpSession: String
    ): SessionInfo {
        // payload becomes null when frames is empty, so the request then carries no challenge
        // data.
        val request = LoginRequest(
            username = username,
            clientEphemeral = srpProofs.clientEphemeral,
            clientProof = srpProofs.clientProof,
            srpSession = srpSession,
            payload = frames.toChallengePayload(product, context)
        )
        // The null is cast so the SessionId? overload of get is chosen over the UserId one; the
        // sign-in runs with no session.
        val response = provider.get<AuthApi>(null as SessionId?).invoke { performLogin(request) }.valueOrThrow
        // The server's proof is compared with the one the SRP proofs expect, and the lambda builds
        // the message for a mismatch. A missing proof is passed as an empty string, not null.
        validateServerProof(response.serverProof.orEmpty(), srpProofs.expectedServerProof) {
            "The server's proof of the sign-in of $username is not the expected one."
        }
        return response.toSessionInfo(username)
    }

    /**
     * Single sign-on sends only the email and the response token; no server proof is checked here.
     */
    override suspend fun performLoginSso(email: String, token: String): SessionInfo =
        provider.get<AuthApi>(null as SessionId?).invoke { performLogin(LoginRequest(email, ssoResponseToken = token)) }
            .valueOrThrow.toSessionInfo(email)

    /**
     * No username is sent: the sign-in rests on the frames alone, and toSessionInfo gets null.
     */
    override suspend fun performLoginLess(frames: List<ChallengeFrameDetails>): SessionInfo =
        provider.get<AuthApi>(null as SessionId?).invoke { performLoginLess(LoginLessRequest(frames.toChallengePayload(product, context))) }
            .valueOrThrow.toSessionInfo(null)

    override suspend fun performSecondFactor(sessionId: SessionId, secondFactorProof: SecondFactorProof): ScopeInfo =
        provider.get<AuthApi>(sessionId).invoke {
            // The when has one branch per proof type; the scopes the API grants come back wrapped
            // in ScopeInfo.
            when (secondFactorProof) {
                is SecondFactorProof.SecondFactorCode -> ScopeInfo(
                    performSecondFactor(SecondFactorRequest(secondFactorProof.code)).scopes
                )
            }
        }.valueOrThrow

    override suspend fun getScopes(sessionId: SessionId): List<String> =
        provider.get<AuthApi>(sessionId).invoke { getScopes().scopes }.valueOrThrow

    override suspend fun forkSession(
        sessionId: SessionId,
        payload: String?,
        childClientId: String,
        independent: Boolean,
        userCode: String?
    ): String = provider.get<AuthApi>(sessionId).invoke {
        // The independent flag goes over the wire as 1 or 0. The returned selector is the value
        // getForkedSession later takes.
        forkSession(ForkSessionRequest(payload, childClientId, if (independent) 1 else 0, userCode)).selector
    }.valueOrThrow

    override suspend fun getSessionForks(sessionId: SessionId?): Pair<String, String> =
        provider.get<AuthApi>(sessionId).invoke { getSessionForks().let { it.selector to it.userCode } }.valueOrThrow

    override suspend fun getForkedSession(sessionId: SessionId?, selector: String): Pair<String?, Session.Authenticated> =
        provider.get<AuthApi>(sessionId).invoke {
            getForkedSession(selector).let {
                // The fork's payload, possibly null, comes first in the pair. The rest becomes an
                // authenticated session with the forked user ID, UID, tokens and scopes.
                it.payload to Session.Authenticated(
                    UserId(it.userId), SessionId(it.uid), it.accessToken, it.refreshToken, it.scopes
                )
            }
        }.valueOrThrow

    /**
     * Returns true once the call and the proof check have both returned; there is no path that
     * returns false.
     */
    override suspend fun unlockLockedScope(userId: UserId, srpProofs: SrpProofs, srpSession: String): Boolean {
        val request = UnlockRequest(srpProofs.clientEphemeral, srpProofs.clientProof, srpSession)
        val response = provider.get<AuthApi>(userId).invoke { unlockLockedScope(request) }.valueOrThrow
        validateServerProof(response.serverProof, srpProofs.expectedServerProof) { "Unlock: wrong server proof." }
        return true
    }

    override suspend fun unlockPasswordScope(
        userId: UserId,
        srpProofs: SrpProofs,
        srpSession: String,
        secondFactorCode: String?
    ): Boolean {
        // Same as the locked-scope unlock, plus an optional second-factor code.
        val request = UnlockRequest(srpProofs.clientEphemeral, srpProofs.clientProof, srpSession, secondFactorCode)
        val response = provider.get<AuthApi>(userId).invoke { unlockPasswordScope(request) }.valueOrThrow
        validateServerProof(response.serverProof, srpProofs.expectedServerProof) { "Unlock: wrong server proof." }
        return true
    }

    override suspend fun setupPrimaryKeys(
        userId: UserId,
        primaryKey: Armored,
        keySalt: String,
        addressKeys: List<AddressKeySetup>
    ) {
        // Each address key goes with its address ID and token. The response is only unwrapped,
        // with no value kept.
        val request = SetupKeysRequest(primaryKey, keySalt, addressKeys.map { SetupAddressKey(it.addressId, it.privateKey, it.token) })
        provider.get<AuthApi>(userId).invoke { setupKeys(request) }.valueOrThrow
    }

    override suspend fun updatePrivateKeys(userId: UserId, keySalt: String, userKeys: Map<KeyId, Armored>) {
        // Each KeyId is flattened to its id string next to its armored key.
        val request = UpdatePrivateKeysRequest(keySalt, userKeys.map { (id, key) -> PrivateKeyUpdate(id.id, key) })
        provider.get<AuthApi>(userId).invoke { updatePrivateKeys(request) }.valueOrThrow
    }

    override suspend fun getUnprivatizationInfo(userId: UserId): UnprivatizationInfo? =
        provider.get<AuthApi>(userId).invoke { getUnprivatizationInfo() }.valueOrThrow.let {
            // Any missing field of the three makes the whole result null through return@let, never
            // a partial value.
            UnprivatizationInfo(
                invitationData = it.invitationData ?: return@let null,
                invitationSignature = it.invitationSignature ?: return@let null,
                orgPublicKey = it.orgPublicKey ?: return@let null
            )
        }

    /**
     * The intent values sent in AuthInfoRequest by the three getAuthInfo* methods.
     */
    private companion object {
        const val INTENT_PROTON = "Proton"
        const val INTENT_SSO = "SSO"
        const val INTENT_AUTO = "Auto"
    }
}
