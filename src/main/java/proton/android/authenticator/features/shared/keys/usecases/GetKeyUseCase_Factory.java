/*
 * Builds GetKeyUseCase objects from a QueryBus and an ObserveUserUseCase;
 * SyncEntriesModelsUseCase_Factory takes GetKeyUseCase as one of its dependencies. Providers are
 * resolved only when get() is called, and newInstance then constructs a new GetKeyUseCase. The
 * factory holds only the two providers, no use case.
 */
package proton.android.authenticator.features.shared.keys.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase;
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus;

public final class GetKeyUseCase_Factory implements Factory<GetKeyUseCase> {
  private final Provider<QueryBus> queryBusProvider;

  private final Provider<ObserveUserUseCase> observeUserUseCaseProvider;

  public GetKeyUseCase_Factory(Provider<QueryBus> queryBusProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider) {
    this.queryBusProvider = queryBusProvider;
    this.observeUserUseCaseProvider = observeUserUseCaseProvider;
  }

  @Override
  public GetKeyUseCase get() {
    // The query bus is resolved before the user observer, the same order newInstance and the
    // constructor expect.
    return newInstance(queryBusProvider.get(), observeUserUseCaseProvider.get());
  }

  public static GetKeyUseCase_Factory create(Provider<QueryBus> queryBusProvider,
      Provider<ObserveUserUseCase> observeUserUseCaseProvider) {
    return new GetKeyUseCase_Factory(queryBusProvider, observeUserUseCaseProvider);
  }

  public static GetKeyUseCase newInstance(QueryBus queryBus,
      ObserveUserUseCase observeUserUseCase) {
    return new GetKeyUseCase(queryBus, observeUserUseCase);
  }
}
