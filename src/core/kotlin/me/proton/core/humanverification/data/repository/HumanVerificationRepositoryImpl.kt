/*
 * Maps verification details to and from Room rows. The token code is encrypted with the key store
 * on the way in and decrypted on the way out, so rows written here hold it encrypted. The client
 * id is stored as text with a type tag that tells which ClientId kind to rebuild. The method list
 * is stored as one comma-joined string. Updates read the current row and write back a modified
 * copy, so they need an existing row.
 */
package me.proton.core.humanverification.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.humanverification.data.db.HumanVerificationDatabase
import me.proton.core.humanverification.data.entity.HumanVerificationEntity
import me.proton.core.humanverification.domain.repository.HumanVerificationRepository
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationState
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject

class HumanVerificationRepositoryImpl @Inject constructor(
    private val db: HumanVerificationDatabase,
    private val keyStoreCrypto: KeyStoreCrypto
) : HumanVerificationRepository {

    /**
     * Fetched from the database on each use rather than kept in a field.
     */
    private val dao get() = db.humanVerificationDetailsDao()

    override suspend fun getHumanVerificationDetails(clientId: ClientId): HumanVerificationDetails? =
        dao.getByClientId(clientId.id)?.toDetails()

    override fun observeHumanVerificationDetails(): Flow<List<HumanVerificationDetails>> =
        dao.observeAll().map { list -> list.map { it.toDetails() } }

    override suspend fun insertHumanVerificationDetails(details: HumanVerificationDetails) =
        dao.insertOrUpdate(details.toEntity())

    override suspend fun updateHumanVerificationState(
        clientId: ClientId,
        state: HumanVerificationState,
        tokenType: String?,
        tokenCode: String?
    ) {
        // When no row exists for the client, the update is dropped without error.
        val details = getHumanVerificationDetails(clientId) ?: return
        // The copy keeps the methods and verification token. Token type and code are replaced, by
        // null when none are given.
        dao.insertOrUpdate(details.copy(state = state, tokenType = tokenType, tokenCode = tokenCode).toEntity())
    }

    override suspend fun deleteHumanVerificationDetails(clientId: ClientId) = dao.deleteByClientId(clientId.id)

    private fun HumanVerificationDetails.toEntity() = HumanVerificationEntity(
        clientId = clientId.id,
        clientIdType = if (clientId is ClientId.AccountSession) TYPE_SESSION else TYPE_COOKIE,
        verificationMethods = verificationMethods.joinToString(","),
        verificationToken = verificationToken,
        state = state.name,
        tokenType = tokenType,
        tokenCode = tokenCode?.let { keyStoreCrypto.encrypt(it) }
    )

    private fun HumanVerificationEntity.toDetails() = HumanVerificationDetails(
        clientId = if (clientIdType == TYPE_SESSION) ClientId.AccountSession(SessionId(clientId)) else ClientId.CookieSession(clientId),
        verificationMethods = verificationMethods.split(',').filter { it.isNotEmpty() },
        verificationToken = verificationToken,
        state = HumanVerificationState.valueOf(state),
        tokenType = tokenType,
        tokenCode = tokenCode?.let { keyStoreCrypto.decrypt(it) }
    )

    private companion object {
        const val TYPE_SESSION = "session"
        const val TYPE_COOKIE = "cookie"
    }
}
