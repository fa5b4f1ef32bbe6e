/*
 * Builds SortEntriesUseCase objects around a CommandBus supplied lazily through a javax.inject
 * Provider.
 */
package proton.android.authenticator.features.home.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

/**
 * As a Dagger Factory, its get() is the method the object graph calls to obtain a
 * SortEntriesUseCase.
 */
public final class SortEntriesUseCase_Factory implements Factory<SortEntriesUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  public SortEntriesUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public SortEntriesUseCase get() {
    // The bus is fetched on every call, so each call performs a new provider lookup and builds a
    // new use case.
    return newInstance(commandBusProvider.get());
  }

  public static SortEntriesUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new SortEntriesUseCase_Factory(commandBusProvider);
  }

  public static SortEntriesUseCase newInstance(CommandBus commandBus) {
    return new SortEntriesUseCase(commandBus);
  }
}
