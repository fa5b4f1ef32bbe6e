/*
 * Implements UserManager by passing observe and get calls to the user and address repositories,
 * and by unlocking keys in two steps. unlockWithPassword derives a passphrase from the password
 * and the primary key's salt and hands it on. unlockWithPassphrase checks the passphrase against
 * the primary key, stores it encrypted and refreshes the addresses. lock undoes the stored state.
 */
package me.proton.core.user.data

import java.util.Optional
import kotlinx.coroutines.flow.Flow
import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository
import me.proton.core.auth.domain.usecase.sso.GetEncryptedSecret
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.canUnlock
import me.proton.core.key.domain.repository.KeySaltRepository
import me.proton.core.key.domain.repository.PrivateKeyRepository
import me.proton.core.user.data.usecase.GenerateSignedKeyList
import me.proton.core.user.domain.SignedKeyListChangeListener
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.UserManager.UnlockResult
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.user.domain.repository.PassphraseRepository
import me.proton.core.user.domain.repository.UserAddressRepository
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Inject

/**
 * The users and their addresses, and the unlocking of their keys: the passphrase (from the password and the primary
 * key's salt) is kept, encrypted, only once it unlocks the primary key; the address keys then get theirs.
 */
class UserManagerImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val userAddressRepository: UserAddressRepository,
    private val passphraseRepository: PassphraseRepository,
    private val keySaltRepository: KeySaltRepository,
    private val privateKeyRepository: PrivateKeyRepository,
    private val accountRecoveryRepository: AccountRecoveryRepository,
    private val userAddressKeySecretProvider: UserAddressKeySecretProvider,
    private val cryptoContext: CryptoContext,
    private val generateSignedKeyList: GenerateSignedKeyList,
    private val signedKeyListChangeListener: Optional<SignedKeyListChangeListener>,
    private val getEncryptedSecret: GetEncryptedSecret
) : UserManager {

    override fun observeUser(sessionUserId: UserId, refresh: Boolean): Flow<User?> =
        userRepository.observeUser(sessionUserId, refresh)

    override suspend fun getUser(sessionUserId: UserId, refresh: Boolean): User =
        userRepository.getUser(sessionUserId, refresh)

    override fun observeAddresses(sessionUserId: UserId, refresh: Boolean): Flow<List<UserAddress>> =
        userAddressRepository.observeAddresses(sessionUserId, refresh)

    override suspend fun getAddresses(sessionUserId: UserId, refresh: Boolean): List<UserAddress> =
        userAddressRepository.getAddresses(sessionUserId, refresh)

    /**
     * Fails with NoPrimaryKey when the user has no key marked primary, and with
     * NoKeySaltsForPrimaryKey when no salt carries the primary key's ID; refreshKeySalts is passed
     * on to the salt repository.
     */
    override suspend fun unlockWithPassword(
        userId: UserId,
        password: PlainByteArray,
        refreshKeySalts: Boolean
    ): UnlockResult {
        // The first key marked primary is used, and the user is read with the repository's default
        // refresh.
        val primaryKey = userRepository.getUser(userId).keys.firstOrNull { it.privateKey.isPrimary }
            ?: return UnlockResult.Error.NoPrimaryKey
        val salt = keySaltRepository.getKeySalts(userId, refreshKeySalts)
            .firstOrNull { it.keyId == primaryKey.keyId }?.keySalt
            ?: return UnlockResult.Error.NoKeySaltsForPrimaryKey
        // use closes the derived passphrase once unlockWithPassphrase returns or throws, whatever
        // the result.
        return PlainByteArray(cryptoContext.pgpCrypto.getPassphrase(password.array, salt)).use {
            unlockWithPassphrase(userId, it)
        }
    }

    /**
     * Reads the user again, so a caller can unlock with a passphrase it already holds without
     * going through the password.
     */
    override suspend fun unlockWithPassphrase(userId: UserId, passphrase: PlainByteArray): UnlockResult {
        val primaryKey = userRepository.getUser(userId).keys.firstOrNull { it.privateKey.isPrimary }
            ?: return UnlockResult.Error.NoPrimaryKey
        // Nothing is stored when the primary key rejects the passphrase.
        if (!primaryKey.privateKey.canUnlock(cryptoContext, passphrase.array)) {
            return UnlockResult.Error.PrimaryKeyInvalidPassphrase
        }
        // Only the keystore-encrypted form is stored; the plain passphrase stays with the caller.
        passphraseRepository.setPassphrase(userId, cryptoContext.keyStoreCrypto.encrypt(passphrase))
        // runCatching swallows any failure of the address refresh, so the unlock still succeeds
        // once the passphrase is stored.
        runCatching { userAddressRepository.getAddresses(userId, refresh = true) }
        return UnlockResult.Success
    }

    override suspend fun reactivateKey(userId: UserId, keyId: me.proton.core.key.domain.entity.key.KeyId, privateKey: String) {
        privateKeyRepository.reactivatePrivateKey(userId, keyId, privateKey)
        // The user is fetched again with refresh after the reactivation, so the kept keys can
        // reflect it.
        userRepository.getUser(userId, refresh = true)
    }

    /**
     * Clears the stored passphrase and removes the kept addresses; the kept user is not deleted
     * here.
     */
    override suspend fun lock(userId: UserId) {
        passphraseRepository.clearPassphrase(userId)
        userAddressRepository.deleteAllAddresses(userId)
    }
}
