/*
 * Implements KeyTransparencyRepository over the per-user API and the local Room tables. Remote
 * calls go through the api helper, which gets a KeyTransparencyApi for the user and throws on
 * error results. Address changes are encrypted field by field with the key store when stored, then
 * decrypted and parsed back when read. Self-audit timestamps are stored as plain numbers.
 */
package me.proton.core.keytransparency.data.repository

import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.domain.entity.UserId
import me.proton.core.keytransparency.data.api.KeyTransparencyApi
import me.proton.core.keytransparency.data.api.VerifiedEpochData
import me.proton.core.keytransparency.data.local.KeyTransparencyDatabase
import me.proton.core.keytransparency.data.local.entity.AddressChangeEntity
import me.proton.core.keytransparency.data.local.entity.SelfAuditResultEntity
import me.proton.core.keytransparency.domain.entity.AddressChange
import me.proton.core.keytransparency.domain.entity.Epoch
import me.proton.core.keytransparency.domain.entity.KeyTransparencyException
import me.proton.core.keytransparency.domain.entity.Proof
import me.proton.core.keytransparency.domain.entity.VerifiedEpoch
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository
import me.proton.core.keytransparency.domain.usecase.NormalizeEmail
import me.proton.core.network.data.ApiProvider
import me.proton.core.user.domain.entity.AddressId
import javax.inject.Inject

class KeyTransparencyRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val cryptoContext: CryptoContext,
    keyTransparencyDatabase: KeyTransparencyDatabase,
    private val normalizeEmail: NormalizeEmail
) : KeyTransparencyRepository {

    private val addressChangeDao = keyTransparencyDatabase.addressChangeDao()
    private val selfAuditResultDao = keyTransparencyDatabase.selfAuditResultDao()
    /**
     * This is a getter, so every encrypt or decrypt reads keyStoreCrypto from the crypto context
     * at that moment.
     */
    private val keyStore get() = cryptoContext.keyStoreCrypto

    private suspend fun <T> api(userId: UserId, block: suspend KeyTransparencyApi.() -> T): T =
        apiProvider.get<KeyTransparencyApi>(userId).invoke { block() }.valueOrThrow

    override suspend fun getLastEpochId(userId: UserId): Long =
        api(userId) { getEpochs() }.epochs.maxOfOrNull { it.epochId } ?: throw KeyTransparencyException("No epoch published")

    override suspend fun getEpoch(userId: UserId, epochId: Long): Epoch = api(userId) { getEpoch(epochId) }.toEpoch()

    override suspend fun getProof(userId: UserId, email: String, epochId: Long): Proof =
        api(userId) { getProof(epochId, normalizeEmail(email)) }.proof.toProof()

    override suspend fun getVerifiedEpoch(userId: UserId, addressId: AddressId): VerifiedEpoch? =
        api(userId) { getVerifiedEpoch(addressId.id) }.verifiedEpoch?.let { VerifiedEpoch(it.epochId, it.revision) }

    override suspend fun uploadVerifiedEpoch(userId: UserId, addressId: AddressId, verifiedEpoch: VerifiedEpoch) {
        api(userId) { uploadVerifiedEpoch(addressId.id, VerifiedEpochData(verifiedEpoch.epochId, verifiedEpoch.revision)) }
    }

    /**
     * The numbers and the flag are encrypted as their toString text so that getAddressChanges can
     * parse them back. insertOrUpdate replaces any row with the same userId and changeId.
     */
    override suspend fun storeAddressChange(change: AddressChange) = addressChangeDao.insertOrUpdate(
        AddressChangeEntity(
            change.userId, change.changeId, keyStore.encrypt(change.counter.toString()), keyStore.encrypt(change.email),
            keyStore.encrypt(change.epochId.toString()), keyStore.encrypt(change.creationTimestamp.toString()),
            change.publicKeys.map { keyStore.encrypt(it) }, keyStore.encrypt(change.isObsolete.toString())
        )
    )

    /**
     * Reverses storeAddressChange. A decrypted counter, epoch or timestamp that is not a number
     * throws, and isObsolete is true only for the text "true" in any letter case.
     */
    override suspend fun getAddressChanges(userId: UserId): List<AddressChange> = addressChangeDao.getAddressChanges(userId).map {
        AddressChange(
            it.userId, it.changeId, keyStore.decrypt(it.counterEncrypted).toInt(), keyStore.decrypt(it.emailEncrypted),
            keyStore.decrypt(it.epochIdEncrypted).toLong(), keyStore.decrypt(it.creationTimestampEncrypted).toLong(),
            it.publicKeysEncrypted.map { key -> keyStore.decrypt(key) }, keyStore.decrypt(it.isObsolete).toBoolean()
        )
    }

    override suspend fun removeAddressChange(change: AddressChange) = addressChangeDao.deleteAddressChange(change.userId, change.changeId)

    override suspend fun getTimestampOfSelfAudit(userId: UserId): Long? = selfAuditResultDao.getTimestampOfSelfAudit(userId)

    override suspend fun storeSelfAuditResult(userId: UserId, timestamp: Long) =
        selfAuditResultDao.insertOrUpdate(SelfAuditResultEntity(userId, timestamp))
}
