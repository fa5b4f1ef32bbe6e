/*
 * Combines the key transparency checks for the user's own addresses and for fetched ones. Every
 * path fetches an epoch and a proof through the repository and passes them to VerifyProofInEpoch;
 * the proof type then decides whether the address counts as present, absent or obsolete.
 * StoreAddressChange keeps changes to own addresses, and VerifyAddressChangeWasIncluded later
 * confirms and removes them, run by SelfAudit before each address is audited. Failures are thrown,
 * and AuditUserAddress and VerifyPublicAddress turn them into Failed results.
 */
package me.proton.core.keytransparency.domain.usecase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.PublicAddress
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.key.domain.repository.PublicAddressRepository
import me.proton.core.keytransparency.domain.entity.AddressChange
import me.proton.core.keytransparency.domain.entity.AddressVerificationResult
import me.proton.core.keytransparency.domain.entity.Epoch
import me.proton.core.keytransparency.domain.entity.KeyTransparencyException
import me.proton.core.keytransparency.domain.entity.Proof
import me.proton.core.keytransparency.domain.entity.ProofType
import me.proton.core.keytransparency.domain.entity.SelfAuditResult
import me.proton.core.keytransparency.domain.entity.VerifiedEpoch
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.user.domain.repository.UserRepository
import java.util.UUID
import javax.inject.Inject

/** Checks [epoch] and that [proof] places [email] in it; returns the epoch's certification time. */
class VerifyProofInEpoch @Inject constructor(
    private val verifyProof: VerifyProof,
    private val verifyEpoch: VerifyEpoch,
    private val normalizeEmail: NormalizeEmail
) {
    suspend operator fun invoke(epoch: Epoch, email: String, proof: Proof): Long {
        // The epoch is checked first, so a stale or badly certified epoch fails before its proof
        // is examined. The email is normalized so that its hash matches the tree's key.
        val notBefore = verifyEpoch(epoch)
        verifyProof(normalizeEmail(email), proof, epoch)
        return notBefore
    }
}

/** Checks that the newest epoch proves [email] absent (an address with no signed key list yet). */
class CheckAbsenceProof @Inject constructor(
    private val repository: KeyTransparencyRepository,
    private val verifyProofInEpoch: VerifyProofInEpoch
) {
    suspend operator fun invoke(userId: UserId, email: String) {
        val epoch = repository.getEpoch(userId, repository.getLastEpochId(userId))
        val proof = repository.getProof(userId, email, epoch.epochId)
        verifyProofInEpoch(epoch, email, proof)
        // The proof is validated before its type is read, so a valid Present or Obsolete proof
        // still fails here.
        if (proof.type != ProofType.Absent) throw KeyTransparencyException("$email is in key transparency but has no signed key list")
    }
}

/** Checks that the keys of a public address are those its signed key list names (by fingerprint). */
class CheckSignedKeyListMatch @Inject constructor(private val cryptoContext: CryptoContext) {
    operator fun invoke(address: PublicAddress, signedKeyList: PublicSignedKeyList) {
        // requireNotNull throws IllegalArgumentException when the list has no data; callers rule
        // that out first. The data is a JSON array of objects, and only their Fingerprint fields
        // are collected.
        val listed = json.decodeFromString<List<SignedKeyListItem>>(requireNotNull(signedKeyList.data)).map { it.fingerprint }.toSet()
        val keys = address.keys.map { cryptoContext.pgpCrypto.getFingerprint(it.publicKey.key) }.toSet()
        // Compares as sets, so order and duplicates don't matter but an extra or missing key
        // fails: listed {A, B} against keys {B, A} passes, and {A} against {A, B} fails.
        if (listed != keys) throw KeyTransparencyException("Keys of ${address.email} do not match its signed key list")
    }

    @Serializable
    private data class SignedKeyListItem(@SerialName("Fingerprint") val fingerprint: String)

    private companion object { val json = Json { ignoreUnknownKeys = true } }
}

/** An obsolete address change is included when the epoch proves the address obsolete since the change. */
class VerifyObsolescenceInclusion @Inject constructor(private val getObsolescenceTokenTimestamp: GetObsolescenceTokenTimestamp) {
    operator fun invoke(proof: Proof, change: AddressChange) {
        val token = proof.obsolescenceToken
        if (proof.type != ProofType.Obsolete || token == null) throw KeyTransparencyException("${change.email} is not obsolete")
        // The token's time must not come before the change was made: a token at 1,000 against a
        // change created at 1,200 fails, and equal times pass.
        if (getObsolescenceTokenTimestamp(token) < change.creationTimestamp)
            throw KeyTransparencyException("Obsolescence of ${change.email} is older than its change")
    }
}

/** Keeps a change of an own address's signed key list, checked later against the epochs. */
class StoreAddressChange @Inject constructor(
    private val verifySignedKeyListSignature: VerifySignedKeyListSignature,
    private val getVerificationPublicKeys: GetVerificationPublicKeys,
    private val getCurrentTime: GetCurrentTime,
    private val keyTransparencyRepository: KeyTransparencyRepository
) {
    suspend operator fun invoke(userId: UserId, address: UserAddress, signedKeyList: PublicSignedKeyList, isObsolete: Boolean = false) {
        val publicKeys = getVerificationPublicKeys(address)
        // An obsolete change is stored without checking its signature.
        if (!isObsolete) verifySignedKeyListSignature(publicKeys, signedKeyList)
        // The counter is the number of changes for this email that are still kept for the user, so
        // a first change gets 0 and the next one 1. Changes that were already removed no longer
        // count.
        val counter = keyTransparencyRepository.getAddressChanges(userId).count { it.email == address.email }
        // The expected epoch is expectedMinEpochId, else minEpochId, else 0. The creation time is
        // now, in seconds, and the kept keys are the address's active keys.
        keyTransparencyRepository.storeAddressChange(
            AddressChange(
                userId, UUID.randomUUID().toString(), counter, address.email,
                (signedKeyList.expectedMinEpochId ?: signedKeyList.minEpochId ?: 0).toLong(),
                getCurrentTime(), publicKeys, isObsolete
            )
        )
    }
}

/** Records the newest epoch an address was verified in, never going back. */
class UploadVerifiedEpoch @Inject constructor(
    private val cryptoContext: CryptoContext,
    private val userRepository: UserRepository,
    private val keyTransparencyRepository: KeyTransparencyRepository
) {
    suspend operator fun invoke(userId: UserId, addressId: AddressId, verifiedEpoch: VerifiedEpoch) {
        val previous = keyTransparencyRepository.getVerifiedEpoch(userId, addressId)
        // Uploads only when the server has no verified epoch or an older epoch id. An equal id is
        // not uploaded again, even if the revision differs, so the recorded epoch never moves
        // back.
        if (previous == null || previous.epochId < verifiedEpoch.epochId)
            keyTransparencyRepository.uploadVerifiedEpoch(userId, addressId, verifiedEpoch)
    }
}

/** Checks a kept address change against the newest epoch, forgetting it once included. */
class VerifyAddressChangeWasIncluded @Inject constructor(
    private val verifyProofInEpoch: VerifyProofInEpoch,
    private val keyTransparencyRepository: KeyTransparencyRepository,
    private val publicAddressRepository: PublicAddressRepository,
    private val getCurrentTime: GetCurrentTime,
    private val verifySignedKeyListSignature: VerifySignedKeyListSignature,
    private val verifyObsolescenceInclusion: VerifyObsolescenceInclusion
) {
    suspend operator fun invoke(change: AddressChange) {
        val epoch = keyTransparencyRepository.getEpoch(change.userId, keyTransparencyRepository.getLastEpochId(change.userId))
        // If the newest epoch is older than the change's expected epoch, the change is not
        // included yet. That is allowed for 24 hours after creation: a change created at 1,000 and
        // checked at 87,401 (86,401 s later) throws. Returning keeps the change for the next
        // audit.
        if (epoch.epochId < change.epochId) {
            if (getCurrentTime() - change.creationTimestamp > MAX_INCLUSION_DELAY)
                throw KeyTransparencyException("Change of ${change.email} was not included in time")
            return
        }
        val proof = keyTransparencyRepository.getProof(change.userId, change.email, epoch.epochId)
        verifyProofInEpoch(epoch, change.email, proof)
        // An obsolete change needs an Obsolete proof with a late enough token. Any other change
        // needs a Present proof and a server signed key list, fetched with refresh = true, that
        // verifies under the keys kept with the change.
        if (change.isObsolete) {
            verifyObsolescenceInclusion(proof, change)
        } else {
            if (proof.type != ProofType.Present) throw KeyTransparencyException("${change.email} is not in epoch ${epoch.epochId}")
            val signedKeyList = publicAddressRepository.getPublicAddress(change.userId, change.email, refresh = true).signedKeyList
                ?: throw KeyTransparencyException("${change.email} has no signed key list")
            verifySignedKeyListSignature(change.publicKeys, signedKeyList)
        }
        // This point is reached only when every check passed; any throw above leaves the change
        // stored.
        keyTransparencyRepository.removeAddressChange(change)
    }

    private companion object { const val MAX_INCLUSION_DELAY = 24 * 3600L }
}

/** Checks that the newest epoch holds an own address with the signed key list its keys signed. */
class AuditUserAddress @Inject constructor(
    private val repository: KeyTransparencyRepository,
    private val verifyProofInEpoch: VerifyProofInEpoch,
    private val checkAbsenceProof: CheckAbsenceProof,
    private val verifySignedKeyListSignature: VerifySignedKeyListSignature,
    private val getVerificationPublicKeys: GetVerificationPublicKeys,
    private val uploadVerifiedEpoch: UploadVerifiedEpoch
) {
    /**
     * runCatching turns every exception, including one from the upload, into a Failed result.
     */
    suspend operator fun invoke(userId: UserId, address: UserAddress): AddressVerificationResult = runCatching {
        // A signed key list without data counts as none and requires an absence proof.
        val signedKeyList = address.signedKeyList?.takeIf { it.data != null }
        if (signedKeyList == null) {
            checkAbsenceProof(userId, address.email)
            // No certification time applies in this case, so notBefore is 0; the newest epoch id
            // is fetched again.
            return@runCatching AddressVerificationResult.Verified(repository.getLastEpochId(userId), 0)
        }
        // The signature is checked against the address's active keys before the epoch and proof
        // are fetched.
        verifySignedKeyListSignature(getVerificationPublicKeys(address), signedKeyList)
        val epoch = repository.getEpoch(userId, repository.getLastEpochId(userId))
        val proof = repository.getProof(userId, address.email, epoch.epochId)
        val notBefore = verifyProofInEpoch(epoch, address.email, proof)
        if (proof.type != ProofType.Present) throw KeyTransparencyException("${address.email} is not in epoch ${epoch.epochId}")
        // The epoch is recorded only after the proof shows the address as Present.
        uploadVerifiedEpoch(userId, address.addressId, VerifiedEpoch(epoch.epochId, proof.revision))
        AddressVerificationResult.Verified(epoch.epochId, notBefore)
    }.getOrElse { AddressVerificationResult.Failed(it) }
}

/** Audits a user's own addresses: their kept changes, then each address in the newest epoch. */
class SelfAudit @Inject constructor(
    private val repository: KeyTransparencyRepository,
    private val verifyAddressChangeWasIncluded: VerifyAddressChangeWasIncluded,
    private val auditUserAddress: AuditUserAddress,
    private val getCurrentTime: GetCurrentTime
) {
    suspend operator fun invoke(userId: UserId, addresses: List<UserAddress>): SelfAuditResult {
        // Kept changes are checked first, and each failure is keyed by email. When several changes
        // to one email fail, the last one in the list wins.
        val changeFailures = repository.getAddressChanges(userId).mapNotNull { change ->
            runCatching { verifyAddressChangeWasIncluded(change) }.exceptionOrNull()?.let { change.email to it }
        }.toMap()
        // An address with a failed change gets Failed with that error and is not audited further.
        // Changes to emails outside addresses are checked but never appear in the result. With no
        // addresses the map is empty and isSuccess is true.
        val results = addresses.associate { address ->
            address.email to (changeFailures[address.email]?.let { AddressVerificationResult.Failed(it) }
                ?: auditUserAddress(userId, address))
        }
        // The timestamp is taken after all checks have finished.
        return SelfAuditResult(getCurrentTime(), results)
    }
}

/** Checks a fetched public address against key transparency. */
class VerifyPublicAddress @Inject constructor(
    private val verifyProofInEpoch: VerifyProofInEpoch,
    private val checkAbsenceProof: CheckAbsenceProof,
    private val keyTransparencyRepository: KeyTransparencyRepository,
    private val checkSignedKeyListMatch: CheckSignedKeyListMatch,
    private val verifySignedKeyListSignature: VerifySignedKeyListSignature,
    private val storeAddressChange: StoreAddressChange,
    private val getCurrentTime: GetCurrentTime
) {
    suspend operator fun invoke(userId: UserId, address: PublicAddress): AddressVerificationResult = runCatching {
        val signedKeyList = address.signedKeyList?.takeIf { it.data != null }
        if (signedKeyList == null) {
            checkAbsenceProof(userId, address.email)
            // Unlike AuditUserAddress, this case reports the current time as notBefore.
            return@runCatching AddressVerificationResult.Verified(keyTransparencyRepository.getLastEpochId(userId), getCurrentTime())
        }
        // The list must verify under one of the address's own public keys, and its fingerprints
        // must then match those keys exactly.
        verifySignedKeyListSignature(address.keys.map { it.publicKey.key }, signedKeyList)
        checkSignedKeyListMatch(address, signedKeyList)
        // A maxEpochId in the signed key list fixes the epoch to check; without one, the newest
        // epoch is used.
        val epochId = signedKeyList.maxEpochId?.toLong() ?: keyTransparencyRepository.getLastEpochId(userId)
        val epoch = keyTransparencyRepository.getEpoch(userId, epochId)
        val proof = keyTransparencyRepository.getProof(userId, address.email, epochId)
        val notBefore = verifyProofInEpoch(epoch, address.email, proof)
        if (proof.type != ProofType.Present) throw KeyTransparencyException("${address.email} is not in epoch $epochId")
        AddressVerificationResult.Verified(epochId, notBefore)
    }.getOrElse { AddressVerificationResult.Failed(it) }
}
