/*
 * Repositories for key salts, private keys and public address keys. Salts and public keys follow a
 * cache-then-API path: return the database rows unless a refresh is asked or nothing is kept,
 * otherwise fetch, replace the rows in one transaction and return what was fetched. Private keys
 * only go to the API. Addresses fetched by getPublicAddress pass through the optional verifier
 * before they are stored; the private helpers at the end convert between responses, entities and
 * domain types.
 */
package me.proton.core.key.data.repository

import java.util.Optional
import kotlinx.coroutines.flow.first
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.domain.entity.UserId
import me.proton.core.key.data.api.ActivePublicKeysResponse
import me.proton.core.key.data.api.CreateAddressKeyRequest
import me.proton.core.key.data.api.KeyApi
import me.proton.core.key.data.api.PublicAddressKeyResponse
import me.proton.core.key.data.api.ReactivateKeyRequest
import me.proton.core.key.data.api.SignedKeyListRequest
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.data.db.KeySaltDatabase
import me.proton.core.key.data.db.PublicAddressDatabase
import me.proton.core.key.data.entity.EmailAddressType
import me.proton.core.key.data.entity.KeySaltEntity
import me.proton.core.key.data.entity.PublicAddressEntity
import me.proton.core.key.data.entity.PublicAddressInfoEntity
import me.proton.core.key.data.entity.PublicAddressInfoWithKeys
import me.proton.core.key.data.entity.PublicAddressKeyDataEntity
import me.proton.core.key.data.entity.PublicAddressKeyEntity
import me.proton.core.key.data.entity.PublicAddressWithKeys
import me.proton.core.key.data.entity.toEntity
import me.proton.core.key.domain.entity.key.KeySalt
import me.proton.core.key.domain.entity.key.PublicAddress
import me.proton.core.key.domain.entity.key.PublicAddressInfo
import me.proton.core.key.domain.entity.key.PublicAddressKey
import me.proton.core.key.domain.entity.key.PublicAddressKeyData
import me.proton.core.key.domain.entity.key.PublicKey
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.key.domain.repository.KeySaltRepository
import me.proton.core.key.domain.repository.PrivateKeyRepository
import me.proton.core.key.domain.repository.PublicAddressRepository
import me.proton.core.key.domain.repository.PublicAddressVerifier
import me.proton.core.network.data.ApiProvider
import me.proton.core.user.domain.entity.UserAddressKey
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject

/** The key salts: kept in the database, fetched from the API when none are kept or asked to. */
class KeySaltRepositoryImpl @Inject constructor(
    private val db: KeySaltDatabase,
    private val provider: ApiProvider,
    private val scopeProvider: CoroutineScopeProvider
) : KeySaltRepository {

    private val keySaltDao = db.keySaltDao()

    /**
     * Example: with refresh false and two salts kept, the two are returned without a network call;
     * with none kept, the API is called even when refresh is false, so a user with no salts
     * fetches on each call.
     */
    override suspend fun getKeySalts(sessionUserId: UserId, refresh: Boolean): List<KeySalt> {
        val kept = keySaltDao.findAllByUserId(sessionUserId).first()
        if (!refresh && kept.isNotEmpty()) return kept.map { KeySalt(it.keyId, it.keySalt) }
        // valueOrThrow throws when the call fails, before any row is touched, so a failed refresh
        // leaves the kept salts in place.
        val fetched = provider.get<KeyApi>(sessionUserId).invoke { getSalts().salts }.valueOrThrow
            .map { KeySaltEntity(sessionUserId, me.proton.core.key.domain.entity.key.KeyId(it.keyId), it.keySalt) }
        // Deleting before inserting replaces the whole set, so salts of keys the API no longer
        // lists do not remain.
        db.inTransaction {
            keySaltDao.deleteByUserId(sessionUserId)
            keySaltDao.insertOrUpdate(*fetched.toTypedArray())
        }
        return fetched.map { KeySalt(it.keyId, it.keySalt) }
    }

    override suspend fun clear(userId: UserId) = keySaltDao.deleteByUserId(userId)
}

/** The private keys on the API. */
class PrivateKeyRepositoryImpl @Inject constructor(
    private val provider: ApiProvider,
    private val validateServerProof: ValidateServerProof
) : PrivateKeyRepository {

    /**
     * The response code is discarded; valueOrThrow makes a failed call throw to the caller.
     */
    override suspend fun reactivatePrivateKey(sessionUserId: UserId, keyId: KeyId, privateKey: String) {
        provider.get<KeyApi>(sessionUserId).invoke { reactivateKey(keyId.id, ReactivateKeyRequest(privateKey)) }.valueOrThrow
    }

    override suspend fun createAddressKey(sessionUserId: UserId, key: UserAddressKey, signedKeyList: PublicSignedKeyList) {
        provider.get<KeyApi>(sessionUserId).invoke {
            createAddressKey(
                CreateAddressKeyRequest(
                    addressId = key.addressId.id,
                    privateKey = key.privateKey.key,
                    primary = if (key.privateKey.isPrimary) 1 else 0,
                    token = key.token,
                    signature = key.signature,
                    signedKeyList = SignedKeyListRequest(signedKeyList.data, signedKeyList.signature)
                )
            )
        }.valueOrThrow
    }
}

/**
 * The public keys of addresses: kept in the database, fetched from the API when not kept or asked to, and checked by
 * the [PublicAddressVerifier] when the app has one.
 */
class PublicAddressRepositoryImpl @Inject constructor(
    private val db: PublicAddressDatabase,
    private val provider: ApiProvider,
    private val scopeProvider: CoroutineScopeProvider,
    private val publicAddressVerifier: Optional<PublicAddressVerifier>
) : PublicAddressRepository {

    /**
     * The cache is keyed by e-mail only, so rows fetched under one session user answer later
     * lookups by any user; sessionUserId chooses the API session and is handed to the verifier.
     */
    override suspend fun getPublicAddress(sessionUserId: UserId, email: String, refresh: Boolean): PublicAddress {
        if (!refresh) db.publicAddressWithKeysDao().getWithKeysByEmail(email)?.let { return it.toPublicAddress() }
        val response = provider.get<KeyApi>(sessionUserId).invoke { getPublicAddressKeys(email) }.valueOrThrow
        // The first key of the response is marked primary, and each key's active state comes from
        // its not-compromised flag.
        val address = PublicAddress(
            email = email,
            recipientType = response.recipientType,
            mimeType = response.mimeType,
            keys = response.keys.mapIndexed { index, key -> key.toPublicAddressKey(email, index == 0) },
            signedKeyList = response.signedKeyList?.toPublicSignedKeyList(),
            ignoreKT = response.ignoreKT
        )
        // Verification runs before the transaction; if it throws, nothing is stored and the
        // exception reaches the caller.
        if (publicAddressVerifier.isPresent) publicAddressVerifier.get().verifyPublicAddress(sessionUserId, address)
        db.inTransaction {
            // The address row is upserted, but old key rows are deleted first so keys the API
            // dropped disappear.
            db.publicAddressKeyDao().deleteByEmail(email)
            db.publicAddressDao().insertOrUpdate(
                PublicAddressEntity(email, address.recipientType, address.mimeType, address.signedKeyList?.toEntity(), address.ignoreKT)
            )
            db.publicAddressKeyDao().insertOrUpdate(*address.keys.map {
                PublicAddressKeyEntity(email, it.flags, it.publicKey.key, it.publicKey.isPrimary)
            }.toTypedArray())
        }
        // Returns the built object rather than a reread, so the result matches what was stored.
        return address
    }

    override suspend fun getPublicAddressInfo(sessionUserId: UserId, email: String, refresh: Boolean): PublicAddressInfo {
        // With refresh false, a cached info row is returned with its keys; otherwise, or when none
        // is cached, the API is asked for all active keys of the e-mail.
        if (!refresh) db.publicAddressInfoWithKeysDao().findWithKeysByEmail(email).first()?.let { return it.toInfo() }
        val response = provider.get<KeyApi>(sessionUserId).invoke { getAllActivePublicKeys(email) }.valueOrThrow
        // Splits the response into one info row and the key rows of all three groups.
        val (info, keys) = response.toEntities(email)
        db.inTransaction {
            db.publicAddressKeyDataDao().deleteByEmail(email)
            db.publicAddressInfoDao().insertOrUpdate(info)
            db.publicAddressKeyDataDao().insertOrUpdate(*keys.toTypedArray())
        }
        // Converted through the same toInfo as a cached read, so fresh and cached results have the
        // same shape.
        return PublicAddressInfoWithKeys(info, keys).toInfo()
    }

    override suspend fun clearAll() = db.inTransaction {
        db.publicAddressKeyDao().deleteAll()
        db.publicAddressDao().deleteAll()
        db.publicAddressInfoDao().deleteAll()
    }
}

/**
 * Example: flags 3 has bit 1 set, so the key is active; flags 2 does not, so it is inactive.
 */
private fun PublicAddressKeyResponse.toPublicAddressKey(email: String, isPrimary: Boolean) =
    PublicAddressKey(email, flags, PublicKey(publicKey, isPrimary, isActive = flags and FLAG_NOT_COMPROMISED != 0))

/**
 * isPrimary comes from the stored column, while isActive is recomputed from the stored flags.
 */
private fun PublicAddressWithKeys.toPublicAddress() = PublicAddress(
    email = entity.email,
    recipientType = entity.recipientType,
    mimeType = entity.mimeType,
    keys = keys.map { PublicAddressKey(it.email, it.flags, PublicKey(it.publicKey, it.isPrimary, it.flags and FLAG_NOT_COMPROMISED != 0)) },
    signedKeyList = entity.signedKeyListEntity?.toPublicSignedKeyList(),
    ignoreKT = entity.ignoreKT
)

private fun ActivePublicKeysResponse.toEntities(email: String): Pair<PublicAddressInfoEntity, List<PublicAddressKeyDataEntity>> {
    val info = PublicAddressInfoEntity(
        email = email,
        warnings = warnings,
        protonMx = protonMx,
        isProton = isProton,
        addressSignedKeyList = address.signedKeyList?.toPublicSignedKeyList()?.toEntity(),
        catchAllSignedKeyList = catchAll?.signedKeyList?.toPublicSignedKeyList()?.toEntity()
    )
    // The first key of each group is primary, so a response can yield up to three primary rows,
    // one per group.
    fun List<PublicAddressKeyResponse>.toData(type: Int) = mapIndexed { index, key ->
        PublicAddressKeyDataEntity(email, type, key.flags, key.publicKey, index == 0, key.source)
    }
    // Example: two address keys, one catch-all key and no unverified group give three rows:
    // ADDRESS primary, ADDRESS, CATCH_ALL primary.
    val keys = address.keys.toData(EmailAddressType.ADDRESS) +
        catchAll?.keys.orEmpty().toData(EmailAddressType.CATCH_ALL) +
        unverified?.keys.orEmpty().toData(EmailAddressType.UNVERIFIED)
    return info to keys
}

private fun PublicAddressInfoWithKeys.toInfo(): PublicAddressInfo {
    fun keysOf(type: Int) = publicAddressKeys.filter { it.emailAddressType == type }.map {
        PublicAddressKey(it.email, it.flags, PublicKey(it.publicKey, it.isPrimary, it.flags and FLAG_NOT_COMPROMISED != 0))
    }
    val catchAll = keysOf(EmailAddressType.CATCH_ALL)
    val unverified = keysOf(EmailAddressType.UNVERIFIED)
    // The address group is always present, even with no keys; catch-all is present when it has
    // keys or a signed key list; unverified only when it has keys, and always without a signed key
    // list.
    return PublicAddressInfo(
        email = publicAddressInfo.email,
        address = PublicAddressKeyData(keysOf(EmailAddressType.ADDRESS), publicAddressInfo.addressSignedKeyList?.toPublicSignedKeyList()),
        catchAll = catchAll.takeIf { it.isNotEmpty() || publicAddressInfo.catchAllSignedKeyList != null }
            ?.let { PublicAddressKeyData(it, publicAddressInfo.catchAllSignedKeyList?.toPublicSignedKeyList()) },
        unverified = unverified.takeIf { it.isNotEmpty() }?.let { PublicAddressKeyData(it, null) },
        warnings = publicAddressInfo.warnings,
        protonMx = publicAddressInfo.protonMx,
        isProton = publicAddressInfo.isProton
    )
}

/** Key flag: the key is not compromised (it may verify signatures). */
private const val FLAG_NOT_COMPROMISED = 1
