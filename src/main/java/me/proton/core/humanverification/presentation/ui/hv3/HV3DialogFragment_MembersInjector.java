/*
 * Fills four fields of an HV3DialogFragment from Dagger providers: the verification base URL
 * string, an extra-header provider, network preferences and a request overrider. The injector
 * holds providers rather than values, so injectMembers fetches each value at call time. It passes
 * each value to a matching static setter, which assigns the fragment field directly. The static
 * setters let a caller set one field without building the injector.
 */
package me.proton.core.humanverification.presentation.ui.hv3;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.utils.NetworkRequestOverrider;
import me.proton.core.network.domain.NetworkPrefs;
import me.proton.core.network.domain.client.ExtraHeaderProvider;

public final class HV3DialogFragment_MembersInjector implements MembersInjector<HV3DialogFragment> {
  /**
   * Typed only as String, so the string that fills the base URL is fixed by whichever Provider is
   * passed to create, not by anything in this class.
   */
  private final Provider<String> humanVerificationBaseUrlProvider;

  private final Provider<ExtraHeaderProvider> extraHeaderProvider;

  private final Provider<NetworkPrefs> networkPrefsProvider;

  private final Provider<NetworkRequestOverrider> networkRequestOverriderProvider;

  public HV3DialogFragment_MembersInjector(Provider<String> humanVerificationBaseUrlProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<NetworkPrefs> networkPrefsProvider,
      Provider<NetworkRequestOverrider> networkRequestOverriderProvider) {
    this.humanVerificationBaseUrlProvider = humanVerificationBaseUrlProvider;
    this.extraHeaderProvider = extraHeaderProvider;
    this.networkPrefsProvider = networkPrefsProvider;
    this.networkRequestOverriderProvider = networkRequestOverriderProvider;
  }

  public static MembersInjector<HV3DialogFragment> create(
      Provider<String> humanVerificationBaseUrlProvider,
      Provider<ExtraHeaderProvider> extraHeaderProvider,
      Provider<NetworkPrefs> networkPrefsProvider,
      Provider<NetworkRequestOverrider> networkRequestOverriderProvider) {
    return new HV3DialogFragment_MembersInjector(humanVerificationBaseUrlProvider, extraHeaderProvider, networkPrefsProvider, networkRequestOverriderProvider);
  }

  @Override
  public void injectMembers(HV3DialogFragment instance) {
    // Each get runs once per injectMembers call, in this order. A provider that throws leaves
    // later fields unset, while earlier ones are already assigned.
    injectHumanVerificationBaseUrl(instance, humanVerificationBaseUrlProvider.get());
    injectExtraHeaderProvider(instance, extraHeaderProvider.get());
    injectNetworkPrefs(instance, networkPrefsProvider.get());
    injectNetworkRequestOverrider(instance, networkRequestOverriderProvider.get());
  }

  public static void injectHumanVerificationBaseUrl(HV3DialogFragment instance,
      String humanVerificationBaseUrl) {
    instance.humanVerificationBaseUrl = humanVerificationBaseUrl;
  }

  public static void injectExtraHeaderProvider(HV3DialogFragment instance,
      ExtraHeaderProvider extraHeaderProvider) {
    instance.extraHeaderProvider = extraHeaderProvider;
  }

  public static void injectNetworkPrefs(HV3DialogFragment instance, NetworkPrefs networkPrefs) {
    instance.networkPrefs = networkPrefs;
  }

  public static void injectNetworkRequestOverrider(HV3DialogFragment instance,
      NetworkRequestOverrider networkRequestOverrider) {
    instance.networkRequestOverrider = networkRequestOverrider;
  }
}
