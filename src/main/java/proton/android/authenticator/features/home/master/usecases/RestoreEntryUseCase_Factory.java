/*
 * Produces RestoreEntryUseCase instances, each holding the CommandBus obtained from the injected
 * Provider at get() time.
 */
package proton.android.authenticator.features.home.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class RestoreEntryUseCase_Factory implements Factory<RestoreEntryUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  public RestoreEntryUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public RestoreEntryUseCase get() {
    // Delegates to newInstance so both creation paths run the same constructor.
    return newInstance(commandBusProvider.get());
  }

  /**
   * Static counterpart to the constructor; it returns a new factory on every call rather than a
   * cached one.
   */
  public static RestoreEntryUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new RestoreEntryUseCase_Factory(commandBusProvider);
  }

  public static RestoreEntryUseCase newInstance(CommandBus commandBus) {
    return new RestoreEntryUseCase(commandBus);
  }
}
