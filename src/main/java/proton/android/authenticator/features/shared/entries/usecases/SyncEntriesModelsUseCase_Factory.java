/*
 * Produces SyncEntriesModelsUseCase objects that combine a CommandBus with two other use cases,
 * GetKeyUseCase and ObserveUserUseCase. The three providers are stored as given and resolved
 * together in get(), which passes the results to newInstance. A new sync use case is constructed
 * on each call.
 */
package proton.android.authenticator.features.shared.entries.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase;
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase;
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class SyncEntriesModelsUseCase_Factory implements Factory<SyncEntriesModelsUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  /**
   * Supplies a GetKeyUseCase, which GetKeyUseCase_Factory builds from a QueryBus and an
   * ObserveUserUseCase.
   */
  private final Provider<GetKeyUseCase> getKeyUseCaseProvider;

  private final Provider<ObserveUserUseCase> observeUserUseCaseProvider;

  public SyncEntriesModelsUseCase_Factory(Provider<CommandBus> commandBusProvider,
      Provider<GetKeyUseCase> getKeyUseCaseProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider) {
    this.commandBusProvider = commandBusProvider;
    this.getKeyUseCaseProvider = getKeyUseCaseProvider;
    this.observeUserUseCaseProvider = observeUserUseCaseProvider;
  }

  @Override
  public SyncEntriesModelsUseCase get() {
    // The argument order matches the constructor: command bus first, then the key use case, then
    // the user observer.
    return newInstance(commandBusProvider.get(), getKeyUseCaseProvider.get(), observeUserUseCaseProvider.get());
  }

  public static SyncEntriesModelsUseCase_Factory create(Provider<CommandBus> commandBusProvider,
      Provider<GetKeyUseCase> getKeyUseCaseProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider) {
    return new SyncEntriesModelsUseCase_Factory(commandBusProvider, getKeyUseCaseProvider, observeUserUseCaseProvider);
  }

  public static SyncEntriesModelsUseCase newInstance(CommandBus commandBus,
      GetKeyUseCase getKeyUseCase, ObserveUserUseCase observeUserUseCase) {
    return new SyncEntriesModelsUseCase(commandBus, getKeyUseCase, observeUserUseCase);
  }
}
