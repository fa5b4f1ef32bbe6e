/*
 * Supplies ClientVersionValidatorImpl, which takes no dependencies, so this factory holds no state
 * and create() can hand out one shared factory.
 */
package me.proton.core.network.data.client;

import dagger.internal.Factory;

public final class ClientVersionValidatorImpl_Factory implements Factory<ClientVersionValidatorImpl> {
  @Override
  public ClientVersionValidatorImpl get() {
    return newInstance();
  }

  public static ClientVersionValidatorImpl_Factory create() {
    // The holder class is initialised on first use, which gives a lazily built shared factory
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static ClientVersionValidatorImpl newInstance() {
    return new ClientVersionValidatorImpl();
  }

  private static final class InstanceHolder {
    private static final ClientVersionValidatorImpl_Factory INSTANCE = new ClientVersionValidatorImpl_Factory();
  }
}
