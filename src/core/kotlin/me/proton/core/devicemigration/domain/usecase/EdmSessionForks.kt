/*
 * Both halves of the session fork that a migration code starts. The signed-in device pushes a fork
 * of its session to the client and user code from EdmParams, with the key passphrase encrypted
 * under the code's key. The other device claims the fork by its selector and decrypts the
 * passphrase with that same key, which it holds in key-store-encrypted form.
 */
package me.proton.core.devicemigration.domain.usecase

import javax.inject.Inject
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.auth.domain.usecase.ForkSession
import me.proton.core.auth.domain.usecase.fork.DecryptPassphrasePayload
import me.proton.core.auth.domain.usecase.fork.GetEncryptedPassphrasePayload
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.devicemigration.domain.entity.EdmParams
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.session.Session

/** Offers the session of [UserId] to the device that showed the code ([EdmParams]), with the key passphrase. */
class PushEdmSessionFork @Inject constructor(
    private val forkSession: ForkSession,
    private val getEncryptedPassphrasePayload: GetEncryptedPassphrasePayload
) {
    /**
     * The user code ties this fork to the code the other device shows. The result is whatever
     * ForkSession returns.
     */
    suspend operator fun invoke(userId: UserId, params: EdmParams): String = forkSession(
        userId = userId,
        payload = getEncryptedPassphrasePayload(userId, params.encryptionKey),
        childClientId = params.childClientId,
        independent = false,
        userCode = params.userCode
    )
}

/** Claims the fork [selector] once the other device offered it: its session and key passphrase; null while not offered. */
class PullEdmSessionFork @Inject constructor(
    private val authRepository: AuthRepository,
    private val decryptPassphrasePayload: DecryptPassphrasePayload
) {
    suspend operator fun invoke(encryptionKey: EncryptedByteArray, selector: String): Pair<PlainByteArray?, Session.Authenticated>? {
        val (payload, session) = try {
            authRepository.getForkedSession(null, selector)
        } catch (e: ApiException) {
            // HTTP 422 means the fork has not been offered yet, so null tells the caller to try
            // again later. Any other API error is rethrown.
            if ((e.error as? ApiResult.Error.Http)?.httpCode == HTTP_UNPROCESSABLE) return null else throw e
        }
        // A fork without a payload still yields its session, paired with a null passphrase.
        return payload?.let { decryptPassphrasePayload(it, encryptionKey) } to session
    }

    private companion object {
        const val HTTP_UNPROCESSABLE = 422
    }
}
