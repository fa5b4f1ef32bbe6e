/*
 * Builds CreateKeyUseCase objects from a CommandBus and an ObserveUserUseCase. Both providers are
 * kept as given and resolved only in get(), which forwards their values to newInstance to
 * construct a new use case on each call. It pairs a bus with the user observer in the same way
 * GetKeyUseCase_Factory does, except that one takes a QueryBus instead of a CommandBus.
 */
package proton.android.authenticator.features.shared.keys.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase;
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class CreateKeyUseCase_Factory implements Factory<CreateKeyUseCase> {
  private final Provider<CommandBus> commandBusProvider;

  private final Provider<ObserveUserUseCase> observeUserUseCaseProvider;

  public CreateKeyUseCase_Factory(Provider<CommandBus> commandBusProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider) {
    this.commandBusProvider = commandBusProvider;
    this.observeUserUseCaseProvider = observeUserUseCaseProvider;
  }

  @Override
  public CreateKeyUseCase get() {
    // The CommandBus is resolved before the ObserveUserUseCase, matching the constructor's
    // parameter order.
    return newInstance(commandBusProvider.get(), observeUserUseCaseProvider.get());
  }

  public static CreateKeyUseCase_Factory create(Provider<CommandBus> commandBusProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider) {
    return new CreateKeyUseCase_Factory(commandBusProvider, observeUserUseCaseProvider);
  }

  public static CreateKeyUseCase newInstance(CommandBus commandBus,
      ObserveUserUseCase observeUserUseCase) {
    return new CreateKeyUseCase(commandBus, observeUserUseCase);
  }
}
