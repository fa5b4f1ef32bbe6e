/*
 * Builds CreateEntryUseCase objects from a CommandBus Provider, resolving the bus only inside
 * get().
 */
package proton.android.authenticator.features.home.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class CreateEntryUseCase_Factory implements Factory<CreateEntryUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  public CreateEntryUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public CreateEntryUseCase get() {
    // Each call asks the provider for a bus and wraps it in a new use case, so use cases are never
    // reused across get() calls.
    return newInstance(commandBusProvider.get());
  }

  public static CreateEntryUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new CreateEntryUseCase_Factory(commandBusProvider);
  }

  public static CreateEntryUseCase newInstance(CommandBus commandBus) {
    return new CreateEntryUseCase(commandBus);
  }
}
