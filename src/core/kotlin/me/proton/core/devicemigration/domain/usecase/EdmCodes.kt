package me.proton.core.devicemigration.domain.usecase

import java.security.SecureRandom
import java.util.Base64
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.devicemigration.domain.entity.EdmCodeResult
import me.proton.core.devicemigration.domain.entity.EdmParams
import me.proton.core.network.domain.ApiClient
import me.proton.core.network.domain.session.SessionId

/** QR code text: `<version>:<user code>:<key, base64>:<child client id>`. */
private const val EDM_VERSION = "0"
/**
 * A key is 32 random bytes, which is 44 Base64 characters. DecodeEdmCode rejects any other decoded
 * length.
 */
private const val KEY_SIZE = 32

/** Asks the API for a fork to be offered to this device, and makes the code another device scans to offer it. */
class GenerateEdmCode @Inject constructor(
    private val apiClient: ApiClient,
    private val authRepository: AuthRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(sessionId: SessionId?): EdmCodeResult {
        val (selector, userCode) = authRepository.getSessionForks(sessionId)
        val key = ByteArray(KEY_SIZE).also { SecureRandom().nextBytes(it) }
        // This takes the app version header up to its first '@', or the whole header if it has no
        // '@'.
        val childClientId = apiClient.appVersionHeader.substringBefore('@')
        // Base64 never contains ':', but userCode and childClientId must not contain it either.
        // Otherwise DecodeEdmCode splits the text into more than 4 parts and rejects it.
        val content = listOf(EDM_VERSION, userCode, Base64.getEncoder().encodeToString(key), childClientId).joinToString(":")
        // use { } zeroes the key after encryption, so the Base64 form must be built on the line
        // above first.
        val encryptedKey = PlainByteArray(key).use { cryptoContext.keyStoreCrypto.encrypt(it) }
        return EdmCodeResult(EdmParams(childClientId, encryptedKey, userCode), content, selector)
    }
}

/** The [EdmParams] of a scanned or typed code; null when it is not one. */
class DecodeEdmCode @Inject constructor(
    private val keyStoreCrypto: KeyStoreCrypto
) {
    operator fun invoke(code: String): EdmParams? {
        // Surrounding whitespace is dropped, so a code pasted with a trailing newline still
        // decodes.
        val parts = code.trim().split(':')
        if (parts.size != 4 || parts[0] != EDM_VERSION || parts[1].isBlank() || parts[3].isBlank()) return null
        // Text that is not Base64, or that does not decode to exactly 32 bytes, returns null
        // instead of throwing.
        val key = runCatching { Base64.getDecoder().decode(parts[2]) }.getOrNull()?.takeIf { it.size == KEY_SIZE } ?: return null
        // The clear key is zeroed once the key store has encrypted it.
        return EdmParams(parts[3], PlainByteArray(key).use { keyStoreCrypto.encrypt(it) }, parts[1])
    }
}

/** A new code now, and again each [validity] (the API's offer lapses). */
class ObserveEdmCode(
    private val generateEdmCode: GenerateEdmCode,
    private val validity: Duration = 10.minutes
) {
    /**
     * Each collector gets its own loop, with its own session forks and keys.
     */
    operator fun invoke(sessionId: SessionId?): Flow<EdmCodeResult> = flow {
        // This loop ends only when the collector cancels, because delay is where cancellation
        // takes effect. An exception from generateEdmCode also ends the flow.
        while (true) {
            emit(generateEdmCode(sessionId))
            delay(validity)
        }
    }
}
