/*
 * Builds TermsConditionsViewModel for Dagger from a stored Provider of NetworkManager. get
 * resolves the provider on each call and passes the result to newInstance, which invokes the view
 * model constructor.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.NetworkManager;

public final class TermsConditionsViewModel_Factory implements Factory<TermsConditionsViewModel> {
  private final Provider<NetworkManager> networkManagerProvider;

  public TermsConditionsViewModel_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TermsConditionsViewModel get() {
    // A new TermsConditionsViewModel is created on each get, while the NetworkManager instance it
    // receives depends on the provider's own scoping.
    return newInstance(networkManagerProvider.get());
  }

  public static TermsConditionsViewModel_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new TermsConditionsViewModel_Factory(networkManagerProvider);
  }

  public static TermsConditionsViewModel newInstance(NetworkManager networkManager) {
    return new TermsConditionsViewModel(networkManager);
  }
}
