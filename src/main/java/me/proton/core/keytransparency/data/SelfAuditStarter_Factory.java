/*
 * Builds a SelfAuditStarter from six collaborators: an AccountManager, an AppLifecycleProvider, a
 * KeyTransparencyRepository, a GetCurrentTime use case, a SelfAuditWorker.Scheduler and a
 * FeatureFlagManager. Each is held as a Provider and resolved only when get runs, which passes the
 * results to newInstance in the same order as the constructor parameters. create wraps the six
 * Providers into a factory, and newInstance is the one place the constructor is called.
 */
package me.proton.core.keytransparency.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.featureflag.domain.FeatureFlagManager;
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository;
import me.proton.core.keytransparency.domain.usecase.GetCurrentTime;
import me.proton.core.presentation.app.AppLifecycleProvider;

@SuppressWarnings("unchecked")
public final class SelfAuditStarter_Factory implements Factory<SelfAuditStarter> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AppLifecycleProvider> appLifecycleProvider;

  private final Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  /**
   * The starter's link to the worker side of this package: a SelfAuditWorker.Scheduler, the same
   * type that SelfAuditWorker_Scheduler_Factory builds from a WorkManager.
   */
  private final Provider<SelfAuditWorker.Scheduler> selfAuditWorkSchedulerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public SelfAuditStarter_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<AppLifecycleProvider> appLifecycleProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider,
      Provider<SelfAuditWorker.Scheduler> selfAuditWorkSchedulerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.appLifecycleProvider = appLifecycleProvider;
    this.keyTransparencyRepositoryProvider = keyTransparencyRepositoryProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
    this.selfAuditWorkSchedulerProvider = selfAuditWorkSchedulerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  /**
   * All six Providers are resolved left to right on every call; if any of those get calls throws,
   * construction stops before the SelfAuditStarter constructor runs.
   */
  @Override
  public SelfAuditStarter get() {
    return newInstance(accountManagerProvider.get(), appLifecycleProvider.get(), keyTransparencyRepositoryProvider.get(), getCurrentTimeProvider.get(), selfAuditWorkSchedulerProvider.get(), featureFlagManagerProvider.get());
  }

  public static SelfAuditStarter_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<AppLifecycleProvider> appLifecycleProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider,
      Provider<SelfAuditWorker.Scheduler> selfAuditWorkSchedulerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new SelfAuditStarter_Factory(accountManagerProvider, appLifecycleProvider, keyTransparencyRepositoryProvider, getCurrentTimeProvider, selfAuditWorkSchedulerProvider, featureFlagManagerProvider);
  }

  /**
   * The six parameters all have different types, so a mismatch between this order and the
   * SelfAuditStarter constructor shows up as a type error at the constructor call.
   */
  public static SelfAuditStarter newInstance(AccountManager accountManager,
      AppLifecycleProvider appLifecycleProvider,
      KeyTransparencyRepository keyTransparencyRepository, GetCurrentTime getCurrentTime,
      SelfAuditWorker.Scheduler selfAuditWorkScheduler, FeatureFlagManager featureFlagManager) {
    return new SelfAuditStarter(accountManager, appLifecycleProvider, keyTransparencyRepository, getCurrentTime, selfAuditWorkScheduler, featureFlagManager);
  }
}
