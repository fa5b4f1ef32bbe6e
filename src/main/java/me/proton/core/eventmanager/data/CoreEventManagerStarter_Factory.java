/*
 * Builds CoreEventManagerStarter objects for Dagger from five Providers, one for each constructor
 * argument. The constructor and create only store the providers, and nothing is resolved until get
 * is called. get then takes one value from each provider in argument order and passes them to
 * newInstance, the single place that calls the starter's constructor. newInstance can also be
 * called directly with ready-made values, bypassing the providers.
 */
package me.proton.core.eventmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.eventmanager.domain.EventManagerProvider;
import me.proton.core.eventmanager.domain.IsCoreEventManagerEnabled;
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository;
import me.proton.core.presentation.app.AppLifecycleProvider;

/**
 * Holds providers rather than values, so each get call resolves the dependencies again at that
 * moment.
 */
public final class CoreEventManagerStarter_Factory implements Factory<CoreEventManagerStarter> {
  private final Provider<AppLifecycleProvider> appLifecycleProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<EventManagerProvider> eventManagerProvider;

  private final Provider<IsCoreEventManagerEnabled> isCoreEventManagerEnabledProvider;

  private final Provider<EventMetadataRepository> eventMetadataRepositoryProvider;

  public CoreEventManagerStarter_Factory(Provider<AppLifecycleProvider> appLifecycleProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EventManagerProvider> eventManagerProvider,
      Provider<IsCoreEventManagerEnabled> isCoreEventManagerEnabledProvider,
      Provider<EventMetadataRepository> eventMetadataRepositoryProvider) {
    this.appLifecycleProvider = appLifecycleProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.isCoreEventManagerEnabledProvider = isCoreEventManagerEnabledProvider;
    this.eventMetadataRepositoryProvider = eventMetadataRepositoryProvider;
  }

  @Override
  public CoreEventManagerStarter get() {
    // Every call asks each provider afresh, so whether two starters share an account manager or
    // repository depends on how those providers are bound, not on this class.
    return newInstance(appLifecycleProvider.get(), accountManagerProvider.get(), eventManagerProvider.get(), isCoreEventManagerEnabledProvider.get(), eventMetadataRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, so wiring code can obtain the factory without calling
   * new on it.
   */
  public static CoreEventManagerStarter_Factory create(
      Provider<AppLifecycleProvider> appLifecycleProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EventManagerProvider> eventManagerProvider,
      Provider<IsCoreEventManagerEnabled> isCoreEventManagerEnabledProvider,
      Provider<EventMetadataRepository> eventMetadataRepositoryProvider) {
    return new CoreEventManagerStarter_Factory(appLifecycleProvider, accountManagerProvider, eventManagerProvider, isCoreEventManagerEnabledProvider, eventMetadataRepositoryProvider);
  }

  /**
   * Parameter order must track CoreEventManagerStarter's constructor, because both this method and
   * get pass arguments by position.
   */
  public static CoreEventManagerStarter newInstance(AppLifecycleProvider appLifecycleProvider,
      AccountManager accountManager, EventManagerProvider eventManagerProvider,
      IsCoreEventManagerEnabled isCoreEventManagerEnabled,
      EventMetadataRepository eventMetadataRepository) {
    return new CoreEventManagerStarter(appLifecycleProvider, accountManager, eventManagerProvider, isCoreEventManagerEnabled, eventMetadataRepository);
  }
}
