/*
 * Connects key transparency checks to the user and key layers; each class does nothing while key
 * transparency is off for the user. RunSelfAudit audits the enabled addresses and records when it
 * ran. PublicAddressVerifierImpl checks fetched addresses. SignedKeyListChangeListenerImpl checks
 * an absence proof before an address gets its first signed key list and stores the change once
 * accepted. A Failed verification is logged, not thrown.
 */
package me.proton.core.keytransparency.domain

import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.PublicAddress
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.key.domain.repository.PublicAddressVerifier
import me.proton.core.keytransparency.domain.entity.AddressVerificationResult
import me.proton.core.keytransparency.domain.entity.SelfAuditResult
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository
import me.proton.core.keytransparency.domain.usecase.CheckAbsenceProof
import me.proton.core.keytransparency.domain.usecase.GetCurrentTime
import me.proton.core.keytransparency.domain.usecase.IsKeyTransparencyEnabled
import me.proton.core.keytransparency.domain.usecase.LogKeyTransparency
import me.proton.core.keytransparency.domain.usecase.SelfAudit
import me.proton.core.keytransparency.domain.usecase.StoreAddressChange
import me.proton.core.keytransparency.domain.usecase.VerifyPublicAddress
import me.proton.core.user.domain.SignedKeyListChangeListener
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.UserAddress
import javax.inject.Inject

/** Runs the self-audit of a user when key transparency is on and the last one is older than the audit interval. */
class RunSelfAudit @Inject constructor(
    private val userManager: UserManager,
    private val isKeyTransparencyEnabled: IsKeyTransparencyEnabled,
    private val selfAudit: SelfAudit,
    private val logKeyTransparency: LogKeyTransparency,
    private val keyTransparencyRepository: KeyTransparencyRepository,
    private val getCurrentTime: GetCurrentTime
) {
    suspend operator fun invoke(userId: UserId, minInterval: Long = 0): SelfAuditResult? {
        if (!isKeyTransparencyEnabled(userId)) return null
        val last = keyTransparencyRepository.getTimestampOfSelfAudit(userId)
        // minInterval uses the units of getCurrentTime and the stored timestamp. With last 1000,
        // now 1500 and minInterval 600, 500 < 600, so no audit runs. With the default 0 the audit
        // runs unless the last timestamp is ahead of now.
        if (last != null && getCurrentTime() - last < minInterval) return null
        // Addresses are fetched again from the API first, and disabled ones are left out of the
        // audit.
        val result = selfAudit(userId, userManager.getAddresses(userId, refresh = true).filter { it.enabled })
        result.addresses.forEach { (email, verification) ->
            if (verification is AddressVerificationResult.Failed) logKeyTransparency.logError(verification.reason)
            else logKeyTransparency.logDebug("Self-audit verified $email")
        }
        // Stored only after the audit returns, so an audit that throws keeps the previous
        // timestamp and the next call tries again.
        keyTransparencyRepository.storeSelfAuditResult(userId, result.timestamp)
        return result
    }
}

/** Checks fetched public addresses against key transparency; a failed check is logged. */
class PublicAddressVerifierImpl @Inject constructor(
    private val verifyPublicAddressUsecase: VerifyPublicAddress,
    private val logKeyTransparency: LogKeyTransparency,
    private val isKeyTransparencyEnabled: IsKeyTransparencyEnabled
) : PublicAddressVerifier {
    override suspend fun verifyPublicAddress(userId: UserId, address: PublicAddress) {
        // Returns without checking when key transparency is off or ignoreKT is 1. The caller never
        // sees the result, only a log entry on failure.
        if (!isKeyTransparencyEnabled(userId) || address.ignoreKT == 1) return
        val result = verifyPublicAddressUsecase(userId, address)
        if (result is AddressVerificationResult.Failed) logKeyTransparency.logError(result.reason)
    }
}

/** Checks a new signed key list of an own address before it is sent, and keeps it once the API took it. */
class SignedKeyListChangeListenerImpl @Inject constructor(
    private val checkAbsenceProof: CheckAbsenceProof,
    private val storeAddressChange: StoreAddressChange,
    private val isKeyTransparencyEnabled: IsKeyTransparencyEnabled
) : SignedKeyListChangeListener {

    /** An address that had no signed key list must be absent from key transparency. */
    override suspend fun onSKLChangeRequested(userId: UserId, address: UserAddress) {
        // Runs only when the address has no signed key list data yet; an exception from the
        // absence check reaches the caller before anything is sent.
        if (isKeyTransparencyEnabled(userId) && address.signedKeyList?.data == null) checkAbsenceProof(userId, address.email)
    }

    override suspend fun onSKLChangeAccepted(userId: UserId, address: UserAddress, signedKeyList: PublicSignedKeyList) {
        if (isKeyTransparencyEnabled(userId)) storeAddressChange(userId, address, signedKeyList)
    }
}
