/*
 * Fills a LoginActivity's HelpOptionHandler and IsSsoEnabled fields from two providers.
 * injectMembers reads each provider once per call and assigns the handler before the SSO flag. The
 * static inject methods set one field each and can be called separately.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.domain.feature.IsSsoEnabled;
import me.proton.core.auth.presentation.HelpOptionHandler;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<HelpOptionHandler> helpOptionHandlerProvider;

  private final Provider<IsSsoEnabled> isSsoEnabledProvider;

  public LoginActivity_MembersInjector(Provider<HelpOptionHandler> helpOptionHandlerProvider,
      Provider<IsSsoEnabled> isSsoEnabledProvider) {
    this.helpOptionHandlerProvider = helpOptionHandlerProvider;
    this.isSsoEnabledProvider = isSsoEnabledProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<HelpOptionHandler> helpOptionHandlerProvider,
      Provider<IsSsoEnabled> isSsoEnabledProvider) {
    return new LoginActivity_MembersInjector(helpOptionHandlerProvider, isSsoEnabledProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Order matters only if a provider fails. If the handler provider throws, isSsoEnabled stays
    // unset.
    injectHelpOptionHandler(instance, helpOptionHandlerProvider.get());
    injectIsSsoEnabled(instance, isSsoEnabledProvider.get());
  }

  public static void injectHelpOptionHandler(LoginActivity instance,
      HelpOptionHandler helpOptionHandler) {
    instance.helpOptionHandler = helpOptionHandler;
  }

  /**
   * Direct field write, so the field must be accessible from this package.
   */
  public static void injectIsSsoEnabled(LoginActivity instance, IsSsoEnabled isSsoEnabled) {
    instance.isSsoEnabled = isSsoEnabled;
  }
}
