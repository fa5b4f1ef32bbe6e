/*
 * Provides the platform-side implementations of the key transparency checks. Host type and the
 * enable switch decide whether the feature runs. The epoch and proof verifiers pass their data to
 * the gopenpgp Ktclient and add their own limits, and wrap turns any other exception from the
 * client into a KeyTransparencyException, so callers catch a single type.
 */
package me.proton.core.keytransparency.data.usecase

import com.torvolio.gopenpgp.ktclient.Ktclient
import com.torvolio.gopenpgp.ktclient.Neighbours
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.keytransparency.dagger.KeyTransparencyEnabled
import me.proton.core.keytransparency.domain.entity.Epoch
import me.proton.core.keytransparency.domain.entity.HostType
import me.proton.core.keytransparency.domain.entity.KeyTransparencyException
import me.proton.core.keytransparency.domain.entity.Proof
import me.proton.core.keytransparency.domain.usecase.GetCurrentTime
import me.proton.core.keytransparency.domain.usecase.GetHostType
import me.proton.core.keytransparency.domain.usecase.GetKeyTransparencyParameters
import me.proton.core.keytransparency.domain.usecase.IsKeyTransparencyEnabled
import me.proton.core.keytransparency.domain.usecase.VerifyEpoch
import me.proton.core.keytransparency.domain.usecase.VerifyProof
import me.proton.core.network.data.di.BaseProtonApiUrl
import okhttp3.HttpUrl
import java.security.MessageDigest
import java.util.Optional
import javax.inject.Inject

/** A test host: the API on this machine (a name of `localhost` or an address literal). */
class GetHostTypeImpl @Inject constructor(@BaseProtonApiUrl private val baseUrl: HttpUrl) : GetHostType {
    override fun invoke(): HostType =
        if (baseUrl.host == "localhost" || baseUrl.host.all { it.isDigit() || it == '.' || it == ':' }) HostType.Test
        else HostType.Production
}

/** On when the app turns it on and, on production hosts, the API's rollout toggle [FEATURE_ID] is on for the user. */
class IsKeyTransparencyEnabledImpl @Inject constructor(
    @KeyTransparencyEnabled private val keyTransparencyEnabled: Optional<Boolean>,
    private val getHostType: GetHostType,
    private val featureFlagManager: FeatureFlagManager
) : IsKeyTransparencyEnabled {
    /**
     * Evaluation stops early: with the app switch off or absent, the feature flag is never read,
     * and on a Test host it is skipped as well.
     */
    override suspend fun invoke(userId: UserId?): Boolean = keyTransparencyEnabled.orElse(false) &&
        (getHostType() == HostType.Test || featureFlagManager.getValue(userId, FEATURE_ID))

    companion object {
        val FEATURE_ID = FeatureId("KeyTransparencyMobile")
    }
}

/** Checks an epoch with the gopenpgp key transparency client: its chain, its certificate for our host, its age. */
class VerifyEpochGolangImpl @Inject constructor(
    private val getKeyTransparencyParameters: GetKeyTransparencyParameters,
    private val getCurrentTime: GetCurrentTime
) : VerifyEpoch {
    override suspend fun invoke(epoch: Epoch): Long {
        val parameters = getKeyTransparencyParameters()
        // Ktclient checks the chain and the certificate against the expected issuer and returns
        // the time the epoch is certified from.
        val notBefore = wrap {
            Ktclient.verifyEpoch(
                Ktclient.newEpoch(
                    epoch.epochId, epoch.previousChainHash, epoch.certificateChain, epoch.certificateIssuer,
                    epoch.treeHash, epoch.chainHash, epoch.certificateTime
                ),
                parameters.expectedIssuer, epoch.epochId
            )
        }
        val now = getCurrentTime()
        // Allows 300 s of clock skew into the future and the maximum age into the past. With now =
        // 1,000,000, a notBefore of 1,000,300 passes and 1,000,301 fails; with a 604,800 s maximum
        // age, any notBefore below 395,200 fails.
        if (notBefore > now + CLOCK_SKEW || now - notBefore > parameters.maxEpochAgeSeconds)
            throw KeyTransparencyException("Epoch ${epoch.epochId} is not current")
        return notBefore
    }

    private companion object { const val CLOCK_SKEW = 300L }
}

/** Checks an insertion proof with the gopenpgp key transparency client against the epoch's tree. */
class VerifyProofGolangImpl @Inject constructor(
    private val getKeyTransparencyParameters: GetKeyTransparencyParameters
) : VerifyProof {
    override suspend fun invoke(email: String, proof: Proof, epoch: Epoch) {
        // The depth is checked before the client is called, so a list of more than 256 entries
        // never reaches Ktclient.
        if (proof.neighbors.size > MAX_DEPTH) throw KeyTransparencyException("Proof for $email is too deep")
        wrap {
            val neighbours = Neighbours()
            // Each non-null hash is set at its list index as its depth; null entries are left
            // unset and stand for empty subtrees.
            proof.neighbors.forEachIndexed { depth, hash -> if (hash != null) neighbours.setNeighbour(depth.toLong(), hash) }
            val insertionProof = Ktclient.newInsertionProof(proof.type.value, proof.revision, proof.vrfProofHex, neighbours)
            // Produces the lowercase hex of the SHA-256 of the email's UTF-8 bytes, 64 characters
            // long. The email arrives already normalized from VerifyProofInEpoch.
            val emailHash = MessageDigest.getInstance("SHA-256").digest(email.toByteArray()).joinToString("") { "%02x".format(it) }
            Ktclient.verifyInsertionProof(epoch.treeHash, epoch.previousChainHash, epoch.chainHash, emailHash, insertionProof)
        }
    }

    private companion object { const val MAX_DEPTH = 256 }
}

/**
 * A KeyTransparencyException passes through unchanged. Any other Exception is rethrown as one,
 * with its message or a fallback and the original as cause. Throwables that are not Exceptions are
 * not caught.
 */
private inline fun <T> wrap(block: () -> T): T = try {
    block()
} catch (e: KeyTransparencyException) {
    throw e
} catch (e: Exception) {
    throw KeyTransparencyException(e.message ?: "Key transparency check failed", e)
}
