/*
 * Creates UnsyncEntriesUseCase objects backed by a CommandBus. The bus provider is stored at
 * construction and resolved only when get() runs, which then delegates to newInstance. Each get()
 * call yields a distinct UnsyncEntriesUseCase, while all of them draw on the one provider given to
 * create.
 */
package proton.android.authenticator.features.shared.entries.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class UnsyncEntriesUseCase_Factory implements Factory<UnsyncEntriesUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  public UnsyncEntriesUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public UnsyncEntriesUseCase get() {
    return newInstance(commandBusProvider.get());
  }

  public static UnsyncEntriesUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new UnsyncEntriesUseCase_Factory(commandBusProvider);
  }

  public static UnsyncEntriesUseCase newInstance(CommandBus commandBus) {
    return new UnsyncEntriesUseCase(commandBus);
  }
}
