/*
 * Supplies ObserveUninstalledProtonApps objects, each backed by a QueryBus, for Dagger. create
 * stores a QueryBus provider, and get() resolves it only when called rather than when the factory
 * is built. Each call then constructs a new ObserveUninstalledProtonApps through newInstance.
 */
package proton.android.authenticator.features.settings.master.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus;

public final class ObserveUninstalledProtonApps_Factory implements Factory<ObserveUninstalledProtonApps> {
  private final Provider<QueryBus> queryBusProvider;

  public ObserveUninstalledProtonApps_Factory(Provider<QueryBus> queryBusProvider) {
    this.queryBusProvider = queryBusProvider;
  }

  @Override
  public ObserveUninstalledProtonApps get() {
    return newInstance(queryBusProvider.get());
  }

  public static ObserveUninstalledProtonApps_Factory create(Provider<QueryBus> queryBusProvider) {
    return new ObserveUninstalledProtonApps_Factory(queryBusProvider);
  }

  public static ObserveUninstalledProtonApps newInstance(QueryBus queryBus) {
    return new ObserveUninstalledProtonApps(queryBus);
  }
}
