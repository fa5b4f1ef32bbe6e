/*
 * Creates UploadVerifiedEpoch for Dagger from a CryptoContext, the user repository and the key
 * transparency repository. Each one is fetched from its Provider only when get() is called.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository;
import me.proton.core.user.domain.repository.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadVerifiedEpoch_Factory implements Factory<UploadVerifiedEpoch> {
  // The three providers are held as given, and nothing checks them until get() dereferences them.
  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider;

  public UploadVerifiedEpoch_Factory(Provider<CryptoContext> cryptoContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.keyTransparencyRepositoryProvider = keyTransparencyRepositoryProvider;
  }

  @Override
  public UploadVerifiedEpoch get() {
    // Each call yields a new UploadVerifiedEpoch built from a fresh read of every provider, in the
    // order crypto context, user repository, key transparency repository.
    return newInstance(cryptoContextProvider.get(), userRepositoryProvider.get(), keyTransparencyRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same three providers in the same order.
  public static UploadVerifiedEpoch_Factory create(Provider<CryptoContext> cryptoContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider) {
    return new UploadVerifiedEpoch_Factory(cryptoContextProvider, userRepositoryProvider, keyTransparencyRepositoryProvider);
  }

  // Builds directly from ready dependencies without reading any provider.
  public static UploadVerifiedEpoch newInstance(CryptoContext cryptoContext,
      UserRepository userRepository, KeyTransparencyRepository keyTransparencyRepository) {
    return new UploadVerifiedEpoch(cryptoContext, userRepository, keyTransparencyRepository);
  }
}
