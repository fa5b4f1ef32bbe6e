/*
 * Assembles UserAddressManagerImpl for Dagger from six providers: user and address repositories, a
 * private key repository, the address key secret provider, a signed key list generator and an
 * optional listener for signed key list changes. The constructor and create just keep the
 * providers; get resolves all six in one fixed order and forwards them through newInstance to the
 * manager's constructor. The static newInstance lets callers build the manager directly from
 * already-resolved objects.
 */
package me.proton.core.user.data;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.key.domain.repository.PrivateKeyRepository;
import me.proton.core.user.data.usecase.GenerateSignedKeyList;
import me.proton.core.user.domain.SignedKeyListChangeListener;
import me.proton.core.user.domain.repository.UserAddressRepository;
import me.proton.core.user.domain.repository.UserRepository;

public final class UserAddressManagerImpl_Factory implements Factory<UserAddressManagerImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAddressRepository> userAddressRepositoryProvider;

  private final Provider<PrivateKeyRepository> privateKeyRepositoryProvider;

  /**
   * Unlike its siblings this field name has no Provider suffix, but it holds a provider just as
   * they do.
   */
  private final Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider;

  private final Provider<GenerateSignedKeyList> generateSignedKeyListProvider;

  /**
   * Yields an Optional, so the manager can be built when no SignedKeyListChangeListener is bound;
   * the provider itself must be non-null because get calls it unconditionally.
   */
  private final Provider<Optional<SignedKeyListChangeListener>> signedKeyListChangeListenerProvider;

  public UserAddressManagerImpl_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider,
      Provider<PrivateKeyRepository> privateKeyRepositoryProvider,
      Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider,
      Provider<GenerateSignedKeyList> generateSignedKeyListProvider,
      Provider<Optional<SignedKeyListChangeListener>> signedKeyListChangeListenerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
    this.privateKeyRepositoryProvider = privateKeyRepositoryProvider;
    this.userAddressKeySecretProvider = userAddressKeySecretProvider;
    this.generateSignedKeyListProvider = generateSignedKeyListProvider;
    this.signedKeyListChangeListenerProvider = signedKeyListChangeListenerProvider;
  }

  @Override
  public UserAddressManagerImpl get() {
    // Resolves the providers left to right on every call; each call constructs a new manager, and
    // an empty Optional is passed through unchanged.
    return newInstance(userRepositoryProvider.get(), userAddressRepositoryProvider.get(), privateKeyRepositoryProvider.get(), userAddressKeySecretProvider.get(), generateSignedKeyListProvider.get(), signedKeyListChangeListenerProvider.get());
  }

  public static UserAddressManagerImpl_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider,
      Provider<PrivateKeyRepository> privateKeyRepositoryProvider,
      Provider<UserAddressKeySecretProvider> userAddressKeySecretProvider,
      Provider<GenerateSignedKeyList> generateSignedKeyListProvider,
      Provider<Optional<SignedKeyListChangeListener>> signedKeyListChangeListenerProvider) {
    return new UserAddressManagerImpl_Factory(userRepositoryProvider, userAddressRepositoryProvider, privateKeyRepositoryProvider, userAddressKeySecretProvider, generateSignedKeyListProvider, signedKeyListChangeListenerProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold resolved dependencies.
   */
  public static UserAddressManagerImpl newInstance(UserRepository userRepository,
      UserAddressRepository userAddressRepository, PrivateKeyRepository privateKeyRepository,
      UserAddressKeySecretProvider userAddressKeySecretProvider,
      GenerateSignedKeyList generateSignedKeyList,
      Optional<SignedKeyListChangeListener> signedKeyListChangeListener) {
    return new UserAddressManagerImpl(userRepository, userAddressRepository, privateKeyRepository, userAddressKeySecretProvider, generateSignedKeyList, signedKeyListChangeListener);
  }
}
