package me.proton.core.crypto.common.srp

/**
 * Solves the proof-of-work challenges a server sets before it serves a device (device verification).
 */
interface SrpChallenge {
    /** The solution (Base64) of an Argon2 preimage [challenge] (Base64). */
    suspend fun argon2PreimageChallenge(challenge: String): String
}
