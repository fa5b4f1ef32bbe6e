package me.proton.core.auth.domain.repository

import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.domain.entity.UserId

/** Sign-up's calls: the SRP modulus, new users, and the checks of a recovery e-mail or phone number. */
interface SignupRepository {

    /** The modulus (clear-signed) a new password verifier is computed with, and its id. */
    suspend fun getRandomModulus(): Pair<String, String>

    /** A new user [username] (an address on [domain], none for a username-only account): its id. */
    suspend fun createUser(
        username: String,
        domain: String?,
        auth: Auth,
        recoveryEmail: String?,
        recoveryPhone: String?,
        frames: List<ChallengeFrameDetails>
    ): UserId

    /** A new user with the address [email] it already has: its id. */
    suspend fun createExternalEmailUser(email: String, auth: Auth, frames: List<ChallengeFrameDetails>): UserId

    /** Throws (the API's error) when [email] cannot be a recovery e-mail. */
    suspend fun validateEmail(email: String)

    /** Throws (the API's error) when [phone] cannot be a recovery phone number. */
    suspend fun validatePhone(phone: String)
}
