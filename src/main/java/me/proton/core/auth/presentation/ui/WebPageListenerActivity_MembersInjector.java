/*
 * Sets the IsSsoCustomTabEnabled field of a WebPageListenerActivity from a stored provider, read
 * once per injectMembers call. The static injectIsSsoCustomTabEnabled is shared.
 * LoginTwoStepActivity_MembersInjector calls it to set the same field on LoginTwoStepActivity.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsSsoCustomTabEnabled;

public final class WebPageListenerActivity_MembersInjector implements MembersInjector<WebPageListenerActivity> {
  private final Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider;

  public WebPageListenerActivity_MembersInjector(
      Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider) {
    this.isSsoCustomTabEnabledProvider = isSsoCustomTabEnabledProvider;
  }

  public static MembersInjector<WebPageListenerActivity> create(
      Provider<IsSsoCustomTabEnabled> isSsoCustomTabEnabledProvider) {
    return new WebPageListenerActivity_MembersInjector(isSsoCustomTabEnabledProvider);
  }

  @Override
  public void injectMembers(WebPageListenerActivity instance) {
    injectIsSsoCustomTabEnabled(instance, isSsoCustomTabEnabledProvider.get());
  }

  /**
   * Accepts any WebPageListenerActivity, including subclasses. Changing this signature or the
   * field it writes also affects LoginTwoStepActivity_MembersInjector.
   */
  public static void injectIsSsoCustomTabEnabled(WebPageListenerActivity instance,
      IsSsoCustomTabEnabled isSsoCustomTabEnabled) {
    instance.isSsoCustomTabEnabled = isSsoCustomTabEnabled;
  }
}
