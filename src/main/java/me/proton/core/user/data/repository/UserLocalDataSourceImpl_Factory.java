/*
 * Builds UserLocalDataSourceImpl from a CryptoContext and a UserDatabase, each obtained through a
 * Provider when get() is called. create only stores the providers, and newInstance performs the
 * construction.
 */
package me.proton.core.user.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.data.db.UserDatabase;

public final class UserLocalDataSourceImpl_Factory implements Factory<UserLocalDataSourceImpl> {
  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<UserDatabase> dbProvider;

  public UserLocalDataSourceImpl_Factory(Provider<CryptoContext> cryptoContextProvider,
      Provider<UserDatabase> dbProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserLocalDataSourceImpl get() {
    // The crypto context is resolved before the database, following the constructor's parameter
    // order (cryptoContext, db).
    return newInstance(cryptoContextProvider.get(), dbProvider.get());
  }

  public static UserLocalDataSourceImpl_Factory create(
      Provider<CryptoContext> cryptoContextProvider, Provider<UserDatabase> dbProvider) {
    return new UserLocalDataSourceImpl_Factory(cryptoContextProvider, dbProvider);
  }

  /**
   * Takes ready objects instead of providers, for callers that already hold both dependencies.
   */
  public static UserLocalDataSourceImpl newInstance(CryptoContext cryptoContext, UserDatabase db) {
    return new UserLocalDataSourceImpl(cryptoContext, db);
  }
}
