/*
 * Implements EventManagerFactory by forwarding each create call to EventManagerImpl_Factory,
 * adding the caller's EventDeserializer to the dependencies that factory resolves itself. The
 * static create wraps one adapter in an InstanceFactory, so that provider always returns that same
 * adapter.
 */
package me.proton.core.eventmanager.data;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EventManagerFactory_Impl implements EventManagerFactory {
  private final EventManagerImpl_Factory delegateFactory;

  EventManagerFactory_Impl(EventManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EventManagerImpl create(EventDeserializer eventDeserializer) {
    // The deserializer is the only call-specific input, and the delegate supplies every other
    // dependency.
    return delegateFactory.get(eventDeserializer);
  }

  public static Provider<EventManagerFactory> create(EventManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new EventManagerFactory_Impl(delegateFactory));
  }
}
