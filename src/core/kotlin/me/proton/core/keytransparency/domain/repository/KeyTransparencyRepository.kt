/*
 * Declares the data access that the key transparency checks use: epochs, proofs and verified
 * epochs from the server, plus locally kept address changes and self-audit timestamps.
 */
package me.proton.core.keytransparency.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.keytransparency.domain.entity.AddressChange
import me.proton.core.keytransparency.domain.entity.Epoch
import me.proton.core.keytransparency.domain.entity.Proof
import me.proton.core.keytransparency.domain.entity.VerifiedEpoch
import me.proton.core.user.domain.entity.AddressId

interface KeyTransparencyRepository {
    suspend fun getLastEpochId(userId: UserId): Long
    suspend fun getEpoch(userId: UserId, epochId: Long): Epoch
    suspend fun getProof(userId: UserId, email: String, epochId: Long): Proof
    /**
     * Returns null when the server has no verified epoch for the address.
     */
    suspend fun getVerifiedEpoch(userId: UserId, addressId: AddressId): VerifiedEpoch?
    suspend fun uploadVerifiedEpoch(userId: UserId, addressId: AddressId, verifiedEpoch: VerifiedEpoch)
    suspend fun storeAddressChange(change: AddressChange)
    suspend fun getAddressChanges(userId: UserId): List<AddressChange>
    suspend fun removeAddressChange(change: AddressChange)
    /**
     * Returns null when no self-audit time has been stored for the user.
     */
    suspend fun getTimestampOfSelfAudit(userId: UserId): Long?
    suspend fun storeSelfAuditResult(userId: UserId, timestamp: Long)
}
