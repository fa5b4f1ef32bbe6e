/*
 * Supplies the EventManagerProvider binding by delegating to
 * CoreEventManagerModule.Companion.provideEventManagerProvider. It passes in an event manager
 * factory, a config provider and a set of event listeners. The three providers are stored at
 * construction and resolved together on each get(), so the listener set passed in is whatever the
 * set provider yields at that call. The static provideEventManagerProvider method can also be
 * called directly with already-resolved values.
 */
package me.proton.core.eventmanager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import me.proton.core.eventmanager.data.EventManagerFactory;
import me.proton.core.eventmanager.domain.EventListener;
import me.proton.core.eventmanager.domain.EventManagerConfigProvider;
import me.proton.core.eventmanager.domain.EventManagerProvider;

public final class CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory implements Factory<EventManagerProvider> {
  private final Provider<EventManagerFactory> eventManagerFactoryProvider;

  private final Provider<EventManagerConfigProvider> eventManagerConfigProvider;

  /**
   * The wildcard type arguments let listeners of any generic parameterization share this one set.
   * The set is resolved only when get() runs.
   */
  private final Provider<Set<EventListener<?, ?>>> eventListenersProvider;

  public CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory(
      Provider<EventManagerFactory> eventManagerFactoryProvider,
      Provider<EventManagerConfigProvider> eventManagerConfigProvider,
      Provider<Set<EventListener<?, ?>>> eventListenersProvider) {
    this.eventManagerFactoryProvider = eventManagerFactoryProvider;
    this.eventManagerConfigProvider = eventManagerConfigProvider;
    this.eventListenersProvider = eventListenersProvider;
  }

  @Override
  public EventManagerProvider get() {
    return provideEventManagerProvider(eventManagerFactoryProvider.get(), eventManagerConfigProvider.get(), eventListenersProvider.get());
  }

  public static CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory create(
      Provider<EventManagerFactory> eventManagerFactoryProvider,
      Provider<EventManagerConfigProvider> eventManagerConfigProvider,
      Provider<Set<EventListener<?, ?>>> eventListenersProvider) {
    return new CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory(eventManagerFactoryProvider, eventManagerConfigProvider, eventListenersProvider);
  }

  public static EventManagerProvider provideEventManagerProvider(EventManagerFactory factory,
      EventManagerConfigProvider configProvider, Set<EventListener<?, ?>> eventListeners) {
    // A null result from the module method raises NullPointerException here, so consumers never
    // receive a null EventManagerProvider.
    return Preconditions.checkNotNullFromProvides(CoreEventManagerModule.Companion.provideEventManagerProvider(factory, configProvider, eventListeners));
  }
}
