/*
 * Supplies DeleteEntryUseCase instances wired to a CommandBus, with the same shape as the other
 * command use case factories.
 */
package proton.android.authenticator.features.home.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class DeleteEntryUseCase_Factory implements Factory<DeleteEntryUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  /**
   * Keeps the provider unresolved; a null provider surfaces as a NullPointerException on the first
   * get().
   */
  public DeleteEntryUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public DeleteEntryUseCase get() {
    return newInstance(commandBusProvider.get());
  }

  public static DeleteEntryUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new DeleteEntryUseCase_Factory(commandBusProvider);
  }

  /**
   * Lets callers that already hold a bus skip the provider entirely.
   */
  public static DeleteEntryUseCase newInstance(CommandBus commandBus) {
    return new DeleteEntryUseCase(commandBus);
  }
}
