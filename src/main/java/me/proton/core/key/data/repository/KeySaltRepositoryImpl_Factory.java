/*
 * Builds a KeySaltRepositoryImpl from a KeySaltDatabase, an ApiProvider and a
 * CoroutineScopeProvider, each held as a Provider. get resolves the three Providers when it is
 * called and hands the results to the static newInstance, which is the single place the
 * constructor is called; create wraps the same three Providers into a factory.
 */
package me.proton.core.key.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.key.data.db.KeySaltDatabase;
import me.proton.core.network.data.ApiProvider;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

@SuppressWarnings("unchecked")
public final class KeySaltRepositoryImpl_Factory implements Factory<KeySaltRepositoryImpl> {
  private final Provider<KeySaltDatabase> dbProvider;

  private final Provider<ApiProvider> providerProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public KeySaltRepositoryImpl_Factory(Provider<KeySaltDatabase> dbProvider,
      Provider<ApiProvider> providerProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    this.dbProvider = dbProvider;
    this.providerProvider = providerProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Each call asks every Provider again, so whether two calls share the same database or scope
   * depends on how those Providers are bound, not on this class.
   */
  @Override
  public KeySaltRepositoryImpl get() {
    return newInstance(dbProvider.get(), providerProvider.get(), scopeProvider.get());
  }

  public static KeySaltRepositoryImpl_Factory create(Provider<KeySaltDatabase> dbProvider,
      Provider<ApiProvider> providerProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    return new KeySaltRepositoryImpl_Factory(dbProvider, providerProvider, scopeProvider);
  }

  public static KeySaltRepositoryImpl newInstance(KeySaltDatabase db, ApiProvider provider,
      CoroutineScopeProvider scopeProvider) {
    return new KeySaltRepositoryImpl(db, provider, scopeProvider);
  }
}
