package me.proton.core.crypto.common.srp

/**
 * The client's part of SRP: proofs for a login and, for a new password, its verifier.
 */
interface SrpCrypto {
    /**
     * The proofs of [password] for the server's challenge: its [salt] (Base64), [modulus] (clear-signed) and
     * [serverEphemeral] (Base64).
     */
    suspend fun generateSrpProofs(
        username: String,
        password: ByteArray,
        version: Long,
        salt: String,
        modulus: String,
        serverEphemeral: String
    ): SrpProofs

    /** The verifier of [password] under a new random salt, for the server's [modulus] of id [modulusId]. */
    suspend fun calculatePasswordVerifier(
        username: String,
        password: ByteArray,
        modulusId: String,
        modulus: String
    ): Auth
}

/** Base64 of the client's ephemeral A, its proof M1 and the proof M2 the server must answer. */
data class SrpProofs(
    val clientEphemeral: String,
    val clientProof: String,
    val expectedServerProof: String
)

/** What the server keeps of a password: the SRP version, modulus id, salt and verifier (Base64). */
data class Auth(
    val version: Int,
    val modulusId: String,
    val salt: String,
    val verifier: String
)
