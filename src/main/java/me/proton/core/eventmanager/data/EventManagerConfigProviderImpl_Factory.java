/*
 * Supplies EventManagerConfigProviderImpl for Dagger from a single EventMetadataRepository
 * provider. get resolves the repository and hands it to newInstance, which is the only caller of
 * the constructor.
 */
package me.proton.core.eventmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.eventmanager.domain.repository.EventMetadataRepository;

public final class EventManagerConfigProviderImpl_Factory implements Factory<EventManagerConfigProviderImpl> {
  private final Provider<EventMetadataRepository> eventMetadataRepositoryProvider;

  public EventManagerConfigProviderImpl_Factory(
      Provider<EventMetadataRepository> eventMetadataRepositoryProvider) {
    this.eventMetadataRepositoryProvider = eventMetadataRepositoryProvider;
  }

  @Override
  public EventManagerConfigProviderImpl get() {
    // The repository is fetched on each get, so sharing across instances depends on the provider's
    // binding.
    return newInstance(eventMetadataRepositoryProvider.get());
  }

  public static EventManagerConfigProviderImpl_Factory create(
      Provider<EventMetadataRepository> eventMetadataRepositoryProvider) {
    return new EventManagerConfigProviderImpl_Factory(eventMetadataRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the config provider without a Provider.
   */
  public static EventManagerConfigProviderImpl newInstance(
      EventMetadataRepository eventMetadataRepository) {
    return new EventManagerConfigProviderImpl(eventMetadataRepository);
  }
}
