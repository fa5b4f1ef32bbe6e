/*
 * Builds ImportEntriesUseCase instances for Dagger by taking a CommandBus from the stored provider
 * and passing it to the constructor. get() delegates to the static newInstance, so both paths
 * build the use case the same way. create() only wraps a provider and builds nothing.
 */
package proton.android.authenticator.features.imports.shared.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImportEntriesUseCase_Factory implements Factory<ImportEntriesUseCase> {
  // The provider is queried again on every get() call, so each call constructs a fresh use case
  // around whatever bus it returns.
  private final Provider<CommandBus> commandBusProvider;

  public ImportEntriesUseCase_Factory(Provider<CommandBus> commandBusProvider) {
    this.commandBusProvider = commandBusProvider;
  }

  @Override
  public ImportEntriesUseCase get() {
    return newInstance(commandBusProvider.get());
  }

  public static ImportEntriesUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
    return new ImportEntriesUseCase_Factory(commandBusProvider);
  }

  public static ImportEntriesUseCase newInstance(CommandBus commandBus) {
    return new ImportEntriesUseCase(commandBus);
  }
}
