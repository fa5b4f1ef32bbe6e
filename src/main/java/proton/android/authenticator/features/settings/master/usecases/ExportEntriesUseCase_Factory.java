/*
 * Builds ExportEntriesUseCase objects for Dagger, wired to a CommandBus. get() pulls a CommandBus
 * from the stored provider on every call and hands it to newInstance, so each call yields a new
 * use case. Callers that already hold a CommandBus can use newInstance directly.
 */
package proton.android.authenticator.features.settings.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class ExportEntriesUseCase_Factory implements Factory<ExportEntriesUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  public ExportEntriesUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public ExportEntriesUseCase get() {
    return newInstance(commandBusProvider.get());
  }

  public static ExportEntriesUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new ExportEntriesUseCase_Factory(commandBusProvider);
  }

  public static ExportEntriesUseCase newInstance(CommandBus commandBus) {
    return new ExportEntriesUseCase(commandBus);
  }
}
