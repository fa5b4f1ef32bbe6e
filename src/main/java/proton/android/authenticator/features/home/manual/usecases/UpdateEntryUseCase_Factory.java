/*
 * Builds UpdateEntryUseCase for Dagger: get() takes a CommandBus from the held provider and hands
 * it to newInstance, which calls the constructor; create just stores the provider.
 */
package proton.android.authenticator.features.home.manual.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus;

public final class UpdateEntryUseCase_Factory implements Factory<UpdateEntryUseCase> {
    private final Provider<CommandBus> commandBusProvider;

    public UpdateEntryUseCase_Factory(Provider<CommandBus> commandBusProvider) {
        this.commandBusProvider = commandBusProvider;
    }

    @Override
    public UpdateEntryUseCase get() {
        // Nothing is cached, so each call yields a new use case built around whatever CommandBus
        // the provider returns.
        return newInstance(this.commandBusProvider.get());
    }

    public static UpdateEntryUseCase_Factory create(Provider<CommandBus> commandBusProvider) {
        return new UpdateEntryUseCase_Factory(commandBusProvider);
    }

    public static UpdateEntryUseCase newInstance(CommandBus commandBus) {
        return new UpdateEntryUseCase(commandBus);
    }
}
