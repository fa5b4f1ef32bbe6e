/*
 * Supplies CreateEntryUseCase instances to Dagger by resolving a CommandBus from the stored
 * provider in get() and passing it to newInstance, which runs the constructor; create only wraps
 * the provider.
 */
package proton.android.authenticator.features.home.manual.usecases;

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
        // A new use case is built on each call; whether the CommandBus is shared depends on the
        // provider's binding.
        return newInstance(this.commandBusProvider.get());
    }

    public static CreateEntryUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
        return new CreateEntryUseCase_Factory(commandBusProvider);
    }

    public static CreateEntryUseCase newInstance(CommandBus commandBus) {
        return new CreateEntryUseCase(commandBus);
    }
}
