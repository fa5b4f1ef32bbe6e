package me.proton.core.keytransparency.domain.entity

import me.proton.core.domain.entity.UserId

/** A key transparency epoch: the tree's root ([treeHash]) chained to the previous epoch and certified. */
data class Epoch(
    val epochId: Long,
    val previousChainHash: String,
    val certificateChain: String,
    val certificateIssuer: Long,
    val treeHash: String,
    val chainHash: String,
    val certificateTime: Long
)

/**
 * The numeric form of each type. An Obsolete proof is expected to carry an obsolescence token;
 * VerifyObsolescenceInclusion throws without one.
 */
enum class ProofType(val value: Long) { Absent(0), Present(1), Obsolete(2) }

/** A proof of an email's place in an epoch's tree; [neighbors] by depth (null: an empty subtree). */
data class Proof(
    val type: ProofType,
    val revision: Long,
    val vrfProofHex: String,
    val neighbors: List<String?>,
    val obsolescenceToken: String? = null
)

/** A change of an address's keys, kept until an epoch is seen to include it. */
data class AddressChange(
    val userId: UserId,
    val changeId: String,
    val counter: Int,
    val email: String,
    val epochId: Long,
    val creationTimestamp: Long,
    val publicKeys: List<String>,
    val isObsolete: Boolean
)

/** The newest epoch an address was verified in. */
data class VerifiedEpoch(val epochId: Long, val revision: Long)

/** The outcome of checking one address. */
sealed class AddressVerificationResult {
    /**
     * notBefore is in seconds. A self-audit that proves an address absent gives 0, while a public
     * address proved absent gives the current time.
     */
    data class Verified(val epochId: Long, val notBefore: Long) : AddressVerificationResult()
    data class Failed(val reason: Throwable) : AddressVerificationResult()
}

data class SelfAuditResult(val timestamp: Long, val addresses: Map<String, AddressVerificationResult>) {
    /**
     * An empty map counts as success, because all() on no values is true.
     */
    val isSuccess: Boolean get() = addresses.values.all { it is AddressVerificationResult.Verified }
}

/**
 * Both durations are in seconds. expectedIssuer is the host of the API's base URL.
 */
data class KeyTransparencyParameters(val expectedIssuer: String, val maxEpochAgeSeconds: Long, val selfAuditIntervalSeconds: Long)

enum class HostType { Production, Test }

class KeyTransparencyException(message: String, cause: Throwable? = null) : Exception(message, cause)
