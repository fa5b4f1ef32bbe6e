/*
 * Creates ObserveEntryCodesUseCase objects backed by a QueryBus, unlike the sibling factories
 * here, which inject a CommandBus.
 */
package proton.android.authenticator.features.home.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus;

public final class ObserveEntryCodesUseCase_Factory implements Factory<ObserveEntryCodesUseCase> {
  private final Provider<QueryBus> queryBusProvider;

  public ObserveEntryCodesUseCase_Factory(Provider<QueryBus> queryBusProvider) {
    this.queryBusProvider = queryBusProvider;
  }

  @Override
  public ObserveEntryCodesUseCase get() {
    // Each get() call does one provider lookup and builds one new use case; whether the QueryBus
    // is shared between them depends on its binding.
    return newInstance(queryBusProvider.get());
  }

  public static ObserveEntryCodesUseCase_Factory create(Provider<QueryBus> queryBusProvider) {
    return new ObserveEntryCodesUseCase_Factory(queryBusProvider);
  }

  public static ObserveEntryCodesUseCase newInstance(QueryBus queryBus) {
    return new ObserveEntryCodesUseCase(queryBus);
  }
}
