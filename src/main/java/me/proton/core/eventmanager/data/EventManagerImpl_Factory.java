/*
 * Builds EventManagerImpl objects from seven injected dependencies plus an EventDeserializer
 * supplied at call time. Because the deserializer varies per call, this class does not implement
 * Factory and has no argument-free get. Instead, get takes the deserializer as a parameter and is
 * reached through EventManagerFactory_Impl. get resolves the providers and inserts the
 * deserializer just before the clock. It then passes all eight values to newInstance, which alone
 * calls the constructor.
 */
package me.proton.core.eventmanager.data;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.eventmanager.data.db.EventMetadataDatabase;
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository;
import me.proton.core.eventmanager.domain.work.EventWorkerManager;
import me.proton.core.presentation.app.AppLifecycleProvider;
import me.proton.core.util.android.datetime.Clock;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

/**
 * Keeps only providers, so each get call resolves them anew, and the caller decides how many
 * EventManagerImpl objects exist.
 */
public final class EventManagerImpl_Factory {
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<AppLifecycleProvider> appLifecycleProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<EventWorkerManager> eventWorkerManagerProvider;

  private final Provider<EventMetadataDatabase> databaseProvider;

  private final Provider<EventMetadataRepository> eventMetadataRepositoryProvider;

  private final Provider<Clock> clockProvider;

  public EventManagerImpl_Factory(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<AppLifecycleProvider> appLifecycleProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EventWorkerManager> eventWorkerManagerProvider,
      Provider<EventMetadataDatabase> databaseProvider,
      Provider<EventMetadataRepository> eventMetadataRepositoryProvider,
      Provider<Clock> clockProvider) {
    this.scopeProvider = scopeProvider;
    this.appLifecycleProvider = appLifecycleProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.eventWorkerManagerProvider = eventWorkerManagerProvider;
    this.databaseProvider = databaseProvider;
    this.eventMetadataRepositoryProvider = eventMetadataRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Argument order is scope, lifecycle, account manager, worker manager, database, repository,
   * deserializer, clock. The deserializer is seventh and is the only value not taken from a
   * provider.
   */
  public EventManagerImpl get(EventDeserializer eventDeserializer) {
    return newInstance(scopeProvider.get(), appLifecycleProvider.get(), accountManagerProvider.get(), eventWorkerManagerProvider.get(), databaseProvider.get(), eventMetadataRepositoryProvider.get(), eventDeserializer, clockProvider.get());
  }

  /**
   * Static counterpart of the constructor, used by wiring code such as
   * EventManagerFactory_Impl.create's callers.
   */
  public static EventManagerImpl_Factory create(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<AppLifecycleProvider> appLifecycleProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<EventWorkerManager> eventWorkerManagerProvider,
      Provider<EventMetadataDatabase> databaseProvider,
      Provider<EventMetadataRepository> eventMetadataRepositoryProvider,
      Provider<Clock> clockProvider) {
    return new EventManagerImpl_Factory(scopeProvider, appLifecycleProvider, accountManagerProvider, eventWorkerManagerProvider, databaseProvider, eventMetadataRepositoryProvider, clockProvider);
  }

  /**
   * Parameter order must track EventManagerImpl's constructor, because get and this method both
   * pass arguments by position.
   */
  public static EventManagerImpl newInstance(CoroutineScopeProvider scopeProvider,
      AppLifecycleProvider appLifecycleProvider, AccountManager accountManager,
      EventWorkerManager eventWorkerManager, EventMetadataDatabase database,
      EventMetadataRepository eventMetadataRepository, EventDeserializer eventDeserializer,
      Clock clock) {
    return new EventManagerImpl(scopeProvider, appLifecycleProvider, accountManager, eventWorkerManager, database, eventMetadataRepository, eventDeserializer, clock);
  }
}
