/*
 * Supplies ProcessObservabilityEvents with three collaborators: the enabled check, the
 * observability repository and the event sender. get() resolves each provider and goes through
 * newInstance, which is also the entry point for callers holding resolved instances.
 * IsObservabilityEnabled and ObservabilityRepository also feed ObservabilityManager_Factory, so
 * both results can share those instances when the bindings are scoped.
 */
package me.proton.core.observability.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityRepository;

public final class ProcessObservabilityEvents_Factory implements Factory<ProcessObservabilityEvents> {
  private final Provider<IsObservabilityEnabled> isObservabilityEnabledProvider;

  private final Provider<ObservabilityRepository> repositoryProvider;

  private final Provider<SendObservabilityEvents> sendObservabilityEventsProvider;

  public ProcessObservabilityEvents_Factory(
      Provider<IsObservabilityEnabled> isObservabilityEnabledProvider,
      Provider<ObservabilityRepository> repositoryProvider,
      Provider<SendObservabilityEvents> sendObservabilityEventsProvider) {
    this.isObservabilityEnabledProvider = isObservabilityEnabledProvider;
    this.repositoryProvider = repositoryProvider;
    this.sendObservabilityEventsProvider = sendObservabilityEventsProvider;
  }

  @Override
  public ProcessObservabilityEvents get() {
    // Arguments are positional and must follow the constructor order: enabled check, repository,
    // sender. All three providers are resolved on every call.
    return newInstance(isObservabilityEnabledProvider.get(), repositoryProvider.get(), sendObservabilityEventsProvider.get());
  }

  public static ProcessObservabilityEvents_Factory create(
      Provider<IsObservabilityEnabled> isObservabilityEnabledProvider,
      Provider<ObservabilityRepository> repositoryProvider,
      Provider<SendObservabilityEvents> sendObservabilityEventsProvider) {
    return new ProcessObservabilityEvents_Factory(isObservabilityEnabledProvider, repositoryProvider, sendObservabilityEventsProvider);
  }

  public static ProcessObservabilityEvents newInstance(
      IsObservabilityEnabled isObservabilityEnabled, ObservabilityRepository repository,
      SendObservabilityEvents sendObservabilityEvents) {
    return new ProcessObservabilityEvents(isObservabilityEnabled, repository, sendObservabilityEvents);
  }
}
