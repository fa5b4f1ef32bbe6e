/*
 * Wires UserManagerImpl for Dagger from eleven providers covering user, address, passphrase, key
 * salt, private key and account recovery repositories, the address key secret provider, a crypto
 * context, a signed key list generator, an optional signed key list change listener and an
 * encrypted secret use case. The factory keeps only the providers until get is called; get
 * resolves each one in declaration order and forwards them via newInstance to the constructor.
 * Because every argument is positional, the fields, get, create and newInstance must all stay
 * aligned with UserManagerImpl's constructor.
 */
package me.proton.core.user.data;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository;
import me.proton.core.auth.domain.usecase.sso.GetEncryptedSecret;
import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.key.domain.repository.KeySaltRepository;
import me.proton.core.key.domain.repository.PrivateKeyRepository;
import me.proton.core.user.data.usecase.GenerateSignedKeyList;
import me.proton.core.user.domain.SignedKeyListChangeListener;
import me.proton.core.user.domain.repository.PassphraseRepository;
import me.proton.core.user.domain.repository.UserAddressRepository;
import me.proton.core.user.domain.repository.UserRepository;

public final class UserManagerImpl_Factory implements Factory<UserManagerImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAddressRepository> userAddressRepositoryProvider;

  /**
   * PassphraseRepository also feeds UserAddressKeySecretProvider in its own factory, so the
   * manager can reach it both directly and through that secret provider.
   */
  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  private final Provider<KeySaltRepository> keySaltRepositoryProvider;

  private final Provider<PrivateKeyRepository> privateKeyRepositoryProvider;

  private final Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider;

  private final Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<GenerateSignedKeyList> generateSignedKeyListProvider;

  /**
   * Wrapped in Optional so construction still works when no change listener is bound; get passes
   * an empty Optional through as is.
   */
  private final Provider<Optional<SignedKeyListChangeListener>> signedKeyListChangeListenerProvider;

  private final Provider<GetEncryptedSecret> getEncryptedSecretProvider;

  /**
   * Only stores references; no provider is called here, so building the factory does not force any
   * repository or crypto object to be created.
   */
  public UserManagerImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<KeySaltRepository> keySaltRepositoryProvider,
      Provider<PrivateKeyRepository> privateKeyRepositoryProvider,
      Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider,
      Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<GenerateSignedKeyList> generateSignedKeyListProvider,
      Provider<Optional<SignedKeyListChangeListener>> signedKeyListChangeListenerProvider,
      Provider<GetEncryptedSecret> getEncryptedSecretProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.keySaltRepositoryProvider = keySaltRepositoryProvider;
    this.privateKeyRepositoryProvider = privateKeyRepositoryProvider;
    this.accountRecoveryRepositoryProvider = accountRecoveryRepositoryProvider;
    this.userAddressKeySecretProvider = userAddressKeySecretProvider;
    this.cryptoContextProvider = cryptoContextProvider;
    this.generateSignedKeyListProvider = generateSignedKeyListProvider;
    this.signedKeyListChangeListenerProvider = signedKeyListChangeListenerProvider;
    this.getEncryptedSecretProvider = getEncryptedSecretProvider;
  }

  @Override
  public UserManagerImpl get() {
    // Calls all eleven providers on every invocation; each returned UserManagerImpl is new, while
    // whether the underlying repositories are shared depends on the scope of their bindings.
    return newInstance(userRepositoryProvider.get(), userAddressRepositoryProvider.get(), passphraseRepositoryProvider.get(), keySaltRepositoryProvider.get(), privateKeyRepositoryProvider.get(), accountRecoveryRepositoryProvider.get(), userAddressKeySecretProvider.get(), cryptoContextProvider.get(), generateSignedKeyListProvider.get(), signedKeyListChangeListenerProvider.get(), getEncryptedSecretProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same eleven providers in the same
   * order.
   */
  public static UserManagerImpl_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<KeySaltRepository> keySaltRepositoryProvider,
      Provider<PrivateKeyRepository> privateKeyRepositoryProvider,
      Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider,
      Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<GenerateSignedKeyList> generateSignedKeyListProvider,
      Provider<Optional<SignedKeyListChangeListener>> signedKeyListChangeListenerProvider,
      Provider<GetEncryptedSecret> getEncryptedSecretProvider) {
    return new UserManagerImpl_Factory(userRepositoryProvider, userAddressRepositoryProvider, passphraseRepositoryProvider, keySaltRepositoryProvider, privateKeyRepositoryProvider, accountRecoveryRepositoryProvider, userAddressKeySecretProvider, cryptoContextProvider, generateSignedKeyListProvider, signedKeyListChangeListenerProvider, getEncryptedSecretProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers holding those objects can build a manager
   * without any providers.
   */
  public static UserManagerImpl newInstance(UserRepository userRepository,
      UserAddressRepository userAddressRepository, PassphraseRepository passphraseRepository,
      KeySaltRepository keySaltRepository, PrivateKeyRepository privateKeyRepository,
      AccountRecoveryRepository accountRecoveryRepository,
      UserAddressKeySecretProvider userAddressKeySecretProvider, CryptoContext cryptoContext,
      GenerateSignedKeyList generateSignedKeyList,
      Optional<SignedKeyListChangeListener> signedKeyListChangeListener,
      GetEncryptedSecret getEncryptedSecret) {
    // Argument count and order must match the manager's constructor exactly; adding a dependency
    // means updating the field, constructor, create, get and this call together.
    return new UserManagerImpl(userRepository, userAddressRepository, passphraseRepository, keySaltRepository, privateKeyRepository, accountRecoveryRepository, userAddressKeySecretProvider, cryptoContext, generateSignedKeyList, signedKeyListChangeListener, getEncryptedSecret);
  }
}
