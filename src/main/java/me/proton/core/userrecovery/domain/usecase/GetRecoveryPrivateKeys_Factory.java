/*
 * Supplies GetRecoveryPrivateKeys, which needs the remote user data source, the passphrase
 * repository and a crypto context. The providers are only stored at construction; get resolves all
 * three and hands them to newInstance, which calls the constructor. create is the static
 * counterpart of the constructor for graph wiring.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.repository.PassphraseRepository;
import me.proton.core.user.domain.repository.UserRemoteDataSource;

public final class GetRecoveryPrivateKeys_Factory implements Factory<GetRecoveryPrivateKeys> {
  /**
   * Held as a provider, so the data source is requested afresh on each get rather than once for
   * this factory's lifetime.
   */
  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  public GetRecoveryPrivateKeys_Factory(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public GetRecoveryPrivateKeys get() {
    // Resolved in constructor order: remote data source, passphrase repository, crypto context;
    // the crypto context comes last here, unlike in several sibling factories.
    return newInstance(userRemoteDataSourceProvider.get(), passphraseRepositoryProvider.get(), cryptoContextProvider.get());
  }

  public static GetRecoveryPrivateKeys_Factory create(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    return new GetRecoveryPrivateKeys_Factory(userRemoteDataSourceProvider, passphraseRepositoryProvider, cryptoContextProvider);
  }

  /**
   * Static path taking all three dependencies directly, in the same order as get passes them.
   */
  public static GetRecoveryPrivateKeys newInstance(UserRemoteDataSource userRemoteDataSource,
      PassphraseRepository passphraseRepository, CryptoContext cryptoContext) {
    return new GetRecoveryPrivateKeys(userRemoteDataSource, passphraseRepository, cryptoContext);
  }
}
