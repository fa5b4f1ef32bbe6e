package me.proton.core.auth.domain.usecase

import me.proton.core.auth.domain.repository.AddressKeySetup
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.UserManager
import java.util.Base64
import javax.inject.Inject

/**
 * The first keys of a user who has none (a new single-sign-on user): a primary user key locked with the passphrase
 * of [password] (a new salt), and a key per address locked with a token encrypted to it. The user is then unlocked.
 */
class SetupPrimaryKeys @Inject constructor(
    private val authRepository: AuthRepository,
    private val userManager: UserManager,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, password: EncryptedString) {
        val pgp = cryptoContext.pgpCrypto
        val user = userManager.getUser(userId, refresh = true)
        // Throws IllegalStateException when the user already has keys, so existing keys are never
        // replaced.
        check(user.keys.isEmpty()) { "The user has keys already." }
        // 16 random bytes become a 24-character Base64 salt, which is sent with the key.
        val salt = Base64.getEncoder().encodeToString(pgp.generateRandomBytes(16))
        val passphrase = pgp.getPassphrase(cryptoContext.keyStoreCrypto.decrypt(password).toByteArray(), salt)
        // The key is named by the user's name, else the e-mail, else the user id.
        val userKey = pgp.generateNewPrivateKey(user.name ?: user.email ?: userId.id, passphrase)
        val userPublicKey = pgp.getPublicKey(userKey)
        val addressKeys = userManager.getAddresses(userId, refresh = true).map { address ->
            val token = pgp.generateRandomBytes(32).joinToString("") { "%02x".format(it) }.toByteArray()
            AddressKeySetup(
                addressId = address.addressId.id,
                privateKey = pgp.generateNewPrivateKey(address.email, token),
                token = pgp.encryptData(token, userPublicKey)
            )
        }
        authRepository.setupPrimaryKeys(userId, userKey, salt, addressKeys)
        // Fetched again so the unlock below sees the new keys.
        userManager.getUser(userId, refresh = true)
        // The passphrase is closed by use() after the unlock. The unlock's result is not looked
        // at.
        PlainByteArray(passphrase).use { userManager.unlockWithPassphrase(userId, it) }
    }
}
