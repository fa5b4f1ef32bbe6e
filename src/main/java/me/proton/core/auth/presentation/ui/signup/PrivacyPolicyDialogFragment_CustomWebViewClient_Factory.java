/*
 * Builds PrivacyPolicyDialogFragment.CustomWebViewClient objects from an ExtraHeaderProvider and
 * NetworkPrefs. get() resolves both providers and passes the values to the static newInstance,
 * which calls the client's constructor. create wraps the two providers into a factory. newInstance
 * can also be called directly with ready values, which skips the providers.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.NetworkPrefs;
import me.proton.core.network.domain.client.ExtraHeaderProvider;

public final class PrivacyPolicyDialogFragment_CustomWebViewClient_Factory implements Factory<PrivacyPolicyDialogFragment.CustomWebViewClient> {
  private final Provider<ExtraHeaderProvider> extraHeaderProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  public PrivacyPolicyDialogFragment_CustomWebViewClient_Factory(
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<NetworkPrefs> networkPrefsProvider) {
    this.extraHeaderProvider = extraHeaderProvider;
    this.networkPrefsProvider = networkPrefsProvider;
  }

  @Override
  public PrivacyPolicyDialogFragment.CustomWebViewClient get() {
    // The header provider is resolved before the prefs. Each get() resolves both again and builds
    // a new client, because nothing is cached here.
    return newInstance(extraHeaderProvider.get(), networkPrefsProvider.get());
  }

  public static PrivacyPolicyDialogFragment_CustomWebViewClient_Factory create(
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<NetworkPrefs> networkPrefsProvider) {
    return new PrivacyPolicyDialogFragment_CustomWebViewClient_Factory(extraHeaderProvider, networkPrefsProvider);
  }

  public static PrivacyPolicyDialogFragment.CustomWebViewClient newInstance(
      ExtraHeaderProvider extraHeaderProvider, NetworkPrefs networkPrefs) {
    // Arguments follow the constructor's order: the extra header provider first, then the network
    // prefs.
    return new PrivacyPolicyDialogFragment.CustomWebViewClient(extraHeaderProvider, networkPrefs);
  }
}
