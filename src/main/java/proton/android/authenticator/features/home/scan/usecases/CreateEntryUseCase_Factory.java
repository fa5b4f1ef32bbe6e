/*
 * Supplies CreateEntryUseCase objects to Dagger, each built around a CommandBus taken from the
 * stored provider. The create method wraps a provider, get builds one use case per call, and
 * newInstance is the direct constructor path when a bus is already at hand.
 */
package proton.android.authenticator.features.home.scan.usecases;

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
    // The bus is fetched again on each call, so sharing follows the CommandBus provider's scope.
    return newInstance(commandBusProvider.get());
  }

  public static CreateEntryUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new CreateEntryUseCase_Factory(commandBusProvider);
  }

  public static CreateEntryUseCase newInstance(CommandBus commandBus) {
    return new CreateEntryUseCase(commandBus);
  }
}
