/*
 * Fills the injected fields of an existing ProtonWebViewActivity instead of constructing one.
 * create() stores three providers. injectMembers resolves each provider once and writes the result
 * into the activity through the matching static helper.
 */
package me.proton.core.network.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.network.domain.NetworkPrefs;
import me.proton.core.network.domain.client.ExtraHeaderProvider;

import okhttp3.HttpUrl;

public final class ProtonWebViewActivity_MembersInjector implements MembersInjector<ProtonWebViewActivity> {
  private final Provider<HttpUrl> baseApiUrlProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  private final Provider<ExtraHeaderProvider> extraHeaderProvider;

  public ProtonWebViewActivity_MembersInjector(Provider<HttpUrl> baseApiUrlProvider,
      Provider<NetworkPrefs> networkPrefsProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider) {
    this.baseApiUrlProvider = baseApiUrlProvider;
    this.networkPrefsProvider = networkPrefsProvider;
    this.extraHeaderProvider = extraHeaderProvider;
  }

  public static MembersInjector<ProtonWebViewActivity> create(
      Provider<HttpUrl> baseApiUrlProvider, Provider<NetworkPrefs> networkPrefsProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider) {
    return new ProtonWebViewActivity_MembersInjector(baseApiUrlProvider, networkPrefsProvider, extraHeaderProvider);
  }

  @Override
  public void injectMembers(ProtonWebViewActivity instance) {
    // Fields are written only when injectMembers runs, so any activity code that reads baseApiUrl,
    // networkPrefs or extraHeaderProvider must run after this call. Each call resolves the
    // providers again and overwrites the earlier values.
    injectBaseApiUrl(instance, baseApiUrlProvider.get());
    injectNetworkPrefs(instance, networkPrefsProvider.get());
    injectExtraHeaderProvider(instance, extraHeaderProvider.get());
  }

  /**
   * The field is assigned directly, so it must stay visible from this package. The static helpers
   * let a caller set a single field from a ready value without going through a provider.
   */
  public static void injectBaseApiUrl(ProtonWebViewActivity instance, HttpUrl baseApiUrl) {
    instance.baseApiUrl = baseApiUrl;
  }

  public static void injectNetworkPrefs(ProtonWebViewActivity instance,
      NetworkPrefs networkPrefs) {
    instance.networkPrefs = networkPrefs;
  }

  public static void injectExtraHeaderProvider(ProtonWebViewActivity instance,
      ExtraHeaderProvider extraHeaderProvider) {
    instance.extraHeaderProvider = extraHeaderProvider;
  }
}
