/*
 * Builds TermsConditionsDialogFragment.CustomWebViewClient objects from an ExtraHeaderProvider and
 * NetworkPrefs. get() resolves both providers and passes the values to the static newInstance,
 * which invokes the client constructor. create only wraps the providers. Apart from the target
 * type, it takes the same steps as the privacy-policy client factory.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.NetworkPrefs;
import me.proton.core.network.domain.client.ExtraHeaderProvider;

public final class TermsConditionsDialogFragment_CustomWebViewClient_Factory implements Factory<TermsConditionsDialogFragment.CustomWebViewClient> {
  private final Provider<ExtraHeaderProvider> extraHeaderProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  public TermsConditionsDialogFragment_CustomWebViewClient_Factory(
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<NetworkPrefs> networkPrefsProvider) {
    this.extraHeaderProvider = extraHeaderProvider;
    this.networkPrefsProvider = networkPrefsProvider;
  }

  @Override
  public TermsConditionsDialogFragment.CustomWebViewClient get() {
    // Both providers are queried on every call, the header provider first, and a new client object
    // is built each time.
    return newInstance(extraHeaderProvider.get(), networkPrefsProvider.get());
  }

  public static TermsConditionsDialogFragment_CustomWebViewClient_Factory create(
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<NetworkPrefs> networkPrefsProvider) {
    return new TermsConditionsDialogFragment_CustomWebViewClient_Factory(extraHeaderProvider, networkPrefsProvider);
  }

  public static TermsConditionsDialogFragment.CustomWebViewClient newInstance(
      ExtraHeaderProvider extraHeaderProvider, NetworkPrefs networkPrefs) {
    // Values are forwarded in constructor order: the extra header provider, then the network
    // prefs.
    return new TermsConditionsDialogFragment.CustomWebViewClient(extraHeaderProvider, networkPrefs);
  }
}
