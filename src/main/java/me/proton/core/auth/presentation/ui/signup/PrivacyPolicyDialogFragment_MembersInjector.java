/*
 * Injects a CustomWebViewClient into a PrivacyPolicyDialogFragment. injectMembers gets one client
 * from the stored provider and passes it to the static injectCustomWebViewClient, which does the
 * field write. A caller can also use that static method to set a client of its own.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyDialogFragment_MembersInjector implements MembersInjector<PrivacyPolicyDialogFragment> {
  private final Provider<PrivacyPolicyDialogFragment.CustomWebViewClient> customWebViewClientProvider;

  public PrivacyPolicyDialogFragment_MembersInjector(
      Provider<PrivacyPolicyDialogFragment.CustomWebViewClient> customWebViewClientProvider) {
    this.customWebViewClientProvider = customWebViewClientProvider;
  }

  public static MembersInjector<PrivacyPolicyDialogFragment> create(
      Provider<PrivacyPolicyDialogFragment.CustomWebViewClient> customWebViewClientProvider) {
    return new PrivacyPolicyDialogFragment_MembersInjector(customWebViewClientProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyDialogFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice replaces its
    // client with whatever the second get() returns.
    injectCustomWebViewClient(instance, customWebViewClientProvider.get());
  }

  public static void injectCustomWebViewClient(PrivacyPolicyDialogFragment instance,
      PrivacyPolicyDialogFragment.CustomWebViewClient customWebViewClient) {
    // This is a plain assignment to a field that must not be private. No null check is made.
    instance.customWebViewClient = customWebViewClient;
  }
}
