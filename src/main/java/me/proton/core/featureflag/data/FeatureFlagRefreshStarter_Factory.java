/*
 * Supplies FeatureFlagRefreshStarter objects by holding three providers and, in get(), drawing one
 * value from each and handing them to newInstance in the order worker manager, account manager,
 * scope provider. create and the public constructor do the same wiring, and newInstance can also
 * be called directly with ready values.
 */
package me.proton.core.featureflag.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.featureflag.domain.FeatureFlagWorkerManager;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class FeatureFlagRefreshStarter_Factory implements Factory<FeatureFlagRefreshStarter> {
  private final Provider<FeatureFlagWorkerManager> workerManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CoroutineScopeProvider> scopeProvider;

  public FeatureFlagRefreshStarter_Factory(
      Provider<FeatureFlagWorkerManager> workerManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.workerManagerProvider = workerManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FeatureFlagRefreshStarter get() {
    // Each provider is read once per call, in argument order, and a new starter is built every
    // time because no instance is kept here.
    return newInstance(workerManagerProvider.get(), accountManagerProvider.get(), scopeProvider.get());
  }

  public static FeatureFlagRefreshStarter_Factory create(
      Provider<FeatureFlagWorkerManager> workerManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new FeatureFlagRefreshStarter_Factory(workerManagerProvider, accountManagerProvider, scopeProvider);
  }

  /**
   * The argument order must match the FeatureFlagRefreshStarter constructor exactly.
   */
  public static FeatureFlagRefreshStarter newInstance(FeatureFlagWorkerManager workerManager,
      AccountManager accountManager, CoroutineScopeProvider scope) {
    return new FeatureFlagRefreshStarter(workerManager, accountManager, scope);
  }
}
