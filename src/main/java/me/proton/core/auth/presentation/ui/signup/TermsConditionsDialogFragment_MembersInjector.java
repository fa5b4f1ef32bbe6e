/*
 * Injects a CustomWebViewClient into a TermsConditionsDialogFragment. injectMembers requests one
 * client from the stored provider and passes it to the static injectCustomWebViewClient, which
 * writes the field. A caller can also use the static method to set the field with a client of its
 * own.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsConditionsDialogFragment_MembersInjector implements MembersInjector<TermsConditionsDialogFragment> {
  private final Provider<TermsConditionsDialogFragment.CustomWebViewClient> customWebViewClientProvider;

  public TermsConditionsDialogFragment_MembersInjector(
      Provider<TermsConditionsDialogFragment.CustomWebViewClient> customWebViewClientProvider) {
    this.customWebViewClientProvider = customWebViewClientProvider;
  }

  public static MembersInjector<TermsConditionsDialogFragment> create(
      Provider<TermsConditionsDialogFragment.CustomWebViewClient> customWebViewClientProvider) {
    return new TermsConditionsDialogFragment_MembersInjector(customWebViewClientProvider);
  }

  @Override
  public void injectMembers(TermsConditionsDialogFragment instance) {
    // get() runs on every injection, so repeated calls can replace the fragment's client.
    injectCustomWebViewClient(instance, customWebViewClientProvider.get());
  }

  public static void injectCustomWebViewClient(TermsConditionsDialogFragment instance,
      TermsConditionsDialogFragment.CustomWebViewClient customWebViewClient) {
    // This overwrites the field without a null check.
    instance.customWebViewClient = customWebViewClient;
  }
}
