/*
 * Creates OrganizationRepositoryImpl objects for Dagger from three dependencies: the organization
 * database, the API provider and a coroutine scope provider. Each is held as a Provider and
 * resolved only when get runs, then forwarded to newInstance in constructor order.
 */
package me.proton.core.usersettings.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;
import me.proton.core.usersettings.data.db.OrganizationDatabase;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

/**
 * A creation factory for {@link OrganizationRepositoryImpl} instances.
 */
public final class OrganizationRepositoryImpl_Factory implements Factory<OrganizationRepositoryImpl> {
  private final Provider<OrganizationDatabase> dbProvider;

  private final Provider<ApiProvider> apiProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public OrganizationRepositoryImpl_Factory(Provider<OrganizationDatabase> dbProvider,
      Provider<ApiProvider> apiProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public OrganizationRepositoryImpl get() {
    // Arguments are evaluated left to right, so db, API and scope are requested in that order; if
    // one Provider throws, the ones after it are never asked and no repository is built.
    return newInstance(dbProvider.get(), apiProvider.get(), scopeProvider.get());
  }

  public static OrganizationRepositoryImpl_Factory create(Provider<OrganizationDatabase> dbProvider,
      Provider<ApiProvider> apiProvider, Provider<CoroutineScopeProvider> scopeProvider) {
    return new OrganizationRepositoryImpl_Factory(dbProvider, apiProvider, scopeProvider);
  }

  /**
   * Takes already resolved values, so it can build a repository without any Provider; get relies
   * on it so both paths stay identical.
   */
  public static OrganizationRepositoryImpl newInstance(OrganizationDatabase db, ApiProvider apiProvider,
      CoroutineScopeProvider scopeProvider) {
    return new OrganizationRepositoryImpl(db, apiProvider, scopeProvider);
  }
}
