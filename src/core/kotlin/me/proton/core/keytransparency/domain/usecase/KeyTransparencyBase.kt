package me.proton.core.keytransparency.domain.usecase

import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.pgp.Armored
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.keytransparency.domain.entity.Epoch
import me.proton.core.keytransparency.domain.entity.HostType
import me.proton.core.keytransparency.domain.entity.KeyTransparencyException
import me.proton.core.keytransparency.domain.entity.KeyTransparencyParameters
import me.proton.core.keytransparency.domain.entity.Proof
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.util.kotlin.CoreLogger
import okhttp3.HttpUrl
import javax.inject.Inject

/** Now, in seconds since the epoch. */
class GetCurrentTime @Inject constructor() {
    /**
     * Integer division truncates, so 1_700_000_000_999 ms gives 1_700_000_000 s.
     */
    operator fun invoke(): Long = System.currentTimeMillis() / 1000
}

/** The form of an email that key transparency keys its tree with. */
class NormalizeEmail @Inject constructor() {
    /**
     * Kotlin's lowercase() ignores the device locale, so the same email gives the same key on
     * every device.
     */
    operator fun invoke(email: String): String = email.trim().lowercase()
}

class LogKeyTransparency @Inject constructor() {
    fun logError(e: Throwable) = CoreLogger.e(TAG, e)
    fun logDebug(message: String) = CoreLogger.d(TAG, message)

    private companion object { const val TAG = "core.keytransparency" }
}

interface GetHostType {
    operator fun invoke(): HostType
}

interface IsKeyTransparencyEnabled {
    suspend operator fun invoke(userId: UserId?): Boolean
}

/** Checks an epoch; returns the time (seconds) it is certified from. */
interface VerifyEpoch {
    suspend operator fun invoke(epoch: Epoch): Long
}

/** Checks that [proof] leads from the normalized [email] to the tree of [epoch]; throws when it does not. */
interface VerifyProof {
    suspend operator fun invoke(email: String, proof: Proof, epoch: Epoch)
}

/** The epochs are certified for the API's host; they must be newer than a week, audits run daily. */
class GetKeyTransparencyParameters @Inject constructor(@BaseProtonApiUrl private val baseUrl: HttpUrl) {
    /**
     * 7 * DAY = 604800 s and DAY = 86400 s.
     */
    operator fun invoke() = KeyTransparencyParameters(baseUrl.host, 7 * DAY, DAY)

    private companion object { const val DAY = 24 * 3600L }
}

/** The armored public keys of an address's active keys, which its signed key list is signed with. */
class GetVerificationPublicKeys @Inject constructor(private val cryptoContext: CryptoContext) {
    /**
     * Inactive keys are left out. A list signed only by an inactive key therefore fails to verify.
     */
    operator fun invoke(address: UserAddress): List<Armored> =
        address.keys.filter { it.active }.map { cryptoContext.pgpCrypto.getPublicKey(it.privateKey.key) }
}

/**
 * Passes when any one key verifies. It throws on missing data, on a missing signature, or when no
 * key verifies, and an empty key list always throws.
 */
class VerifySignedKeyListSignature @Inject constructor(private val cryptoContext: CryptoContext) {
    operator fun invoke(publicKeys: List<Armored>, signedKeyList: PublicSignedKeyList) {
        val data = signedKeyList.data ?: throw KeyTransparencyException("Signed key list has no data")
        val signature = signedKeyList.signature ?: throw KeyTransparencyException("Signed key list is not signed")
        if (publicKeys.none { cryptoContext.pgpCrypto.verifyText(data, signature, it) })
            throw KeyTransparencyException("Signed key list signature does not verify")
    }
}

/** The time (seconds) an obsolescence token was made at: its first 16 hex digits. */
class GetObsolescenceTokenTimestamp @Inject constructor() {
    /**
     * "00000000650000001a2b" gives 0x65000000 = 1694498816. A token shorter than 16 digits is read
     * whole. A non-hex or empty prefix throws, and so do 16 digits above Long.MAX_VALUE, since
     * toLongOrNull returns null for them.
     */
    operator fun invoke(token: String): Long =
        token.take(16).toLongOrNull(16) ?: throw KeyTransparencyException("Malformed obsolescence token")
}
