/*
 * Creates StartRecovery use cases for Dagger from an AccountRecoveryRepository and an
 * EventManagerProvider. The two providers are stored at construction, and get() resolves them in
 * field order and hands them to newInstance, which calls the StartRecovery constructor. create()
 * is the static way to obtain a factory, and newInstance accepts ready-made values without going
 * through providers.
 */
package me.proton.core.accountrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository;
import me.proton.core.eventmanager.domain.EventManagerProvider;

public final class StartRecovery_Factory implements Factory<StartRecovery> {
  private final Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider;

  /**
   * Holds a Provider of EventManagerProvider; calling get() on it yields the EventManagerProvider
   * passed to StartRecovery.
   */
  private final Provider<EventManagerProvider> eventManagerProvider;

  public StartRecovery_Factory(Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider,
      Provider<EventManagerProvider> eventManagerProvider) {
    this.accountRecoveryRepositoryProvider = accountRecoveryRepositoryProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public StartRecovery get() {
    // A new StartRecovery is built on each call, with the repository resolved first and then the
    // event manager provider.
    return newInstance(accountRecoveryRepositoryProvider.get(), eventManagerProvider.get());
  }

  public static StartRecovery_Factory create(
      Provider<AccountRecoveryRepository> accountRecoveryRepositoryProvider,
      Provider<EventManagerProvider> eventManagerProvider) {
    return new StartRecovery_Factory(accountRecoveryRepositoryProvider, eventManagerProvider);
  }

  public static StartRecovery newInstance(
      AccountRecoveryRepository accountRecoveryRepository,
      EventManagerProvider eventManagerProvider) {
    return new StartRecovery(accountRecoveryRepository, eventManagerProvider);
  }
}
