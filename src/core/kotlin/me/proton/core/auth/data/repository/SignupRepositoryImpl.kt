/*
 * Implements sign-up's calls against SignupApi. Each method builds a request, runs it through a
 * SignupApi fetched with no session id, and then either unwraps the response (throwing the API's
 * error) or only throws on error. Creating a user turns the SRP Auth into an AuthRequest and the
 * challenge frames into a payload for this product and app context. The account type sent depends
 * on which create method is called and whether a domain is given.
 */
package me.proton.core.auth.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.auth.data.api.AuthRequest
import me.proton.core.auth.data.api.CreateExternalUserRequest
import me.proton.core.auth.data.api.CreateUserRequest
import me.proton.core.auth.data.api.SignupApi
import me.proton.core.auth.data.api.ValidateEmailRequest
import me.proton.core.auth.data.api.ValidatePhoneRequest
import me.proton.core.auth.data.api.toChallengePayload
import me.proton.core.auth.domain.repository.SignupRepository
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject

/** Sign-up's calls, made on the unauthenticated session. */
class SignupRepositoryImpl @Inject constructor(
    private val provider: ApiProvider,
    @ApplicationContext private val context: Context,
    private val product: Product
) : SignupRepository {

    /**
     * A getter rather than a stored value, so each call asks the provider again; the cast only
     * gives the null argument the type SessionId?.
     */
    private val api get() = provider.get<SignupApi>(null as SessionId?)

    /**
     * valueOrThrow throws the API's error; the pair is ordered modulus first, then its id.
     */
    override suspend fun getRandomModulus(): Pair<String, String> =
        api.invoke { getRandomModulus() }.valueOrThrow.let { it.modulus to it.modulusId }

    override suspend fun createUser(
        username: String,
        domain: String?,
        auth: Auth,
        recoveryEmail: String?,
        recoveryPhone: String?,
        frames: List<ChallengeFrameDetails>
    ): UserId = api.invoke {
        // The type follows domain: null sends TYPE_USERNAME, any domain sends TYPE_INTERNAL. The
        // response's user id becomes the returned UserId.
        createUser(
            CreateUserRequest(
                username, domain, recoveryEmail, recoveryPhone, auth.toRequest(),
                if (domain == null) TYPE_USERNAME else TYPE_INTERNAL, frames.toChallengePayload(product, context)
            )
        )
    }.valueOrThrow.let { UserId(it.user.id) }

    override suspend fun createExternalEmailUser(email: String, auth: Auth, frames: List<ChallengeFrameDetails>): UserId =
        api.invoke {
            // The same shape as createUser, but always typed TYPE_EXTERNAL, with the e-mail as the
            // only identity.
            createExternalUser(CreateExternalUserRequest(email, auth.toRequest(), TYPE_EXTERNAL, frames.toChallengePayload(product, context)))
        }.valueOrThrow.let { UserId(it.user.id) }

    override suspend fun validateEmail(email: String) {
        // Returns nothing on success; only an error response throws.
        api.invoke { validateEmail(ValidateEmailRequest(email)) }.throwIfError()
    }

    override suspend fun validatePhone(phone: String) {
        api.invoke { validatePhone(ValidatePhoneRequest(phone)) }.throwIfError()
    }

    /**
     * Copies the four SRP fields into the request in the order AuthRequest takes them.
     */
    private fun Auth.toRequest() = AuthRequest(version, modulusId, salt, verifier)

    /**
     * The account type codes sent in the create requests.
     */
    private companion object {
        const val TYPE_INTERNAL = 1
        const val TYPE_USERNAME = 2
        const val TYPE_EXTERNAL = 3
    }
}
