/*
 * Constructs ObserveLogsUseCase for Dagger from a QueryBus. get() resolves the bus from the stored
 * provider and passes it to newInstance, which is the single place the constructor is called.
 * create() just wraps the provider, so resolution is deferred to each get().
 */
package proton.android.authenticator.features.logs.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ObserveLogsUseCase_Factory implements Factory<ObserveLogsUseCase> {
  private final Provider<QueryBus> queryBusProvider;

  public ObserveLogsUseCase_Factory(Provider<QueryBus> queryBusProvider) {
    this.queryBusProvider = queryBusProvider;
  }

  @Override
  public ObserveLogsUseCase get() {
    // Each call resolves the provider again and builds a new use case.
    return newInstance(queryBusProvider.get());
  }

  public static ObserveLogsUseCase_Factory create(Provider<QueryBus> queryBusProvider) {
    return new ObserveLogsUseCase_Factory(queryBusProvider);
  }

  public static ObserveLogsUseCase newInstance(QueryBus queryBus) {
    return new ObserveLogsUseCase(queryBus);
  }
}
