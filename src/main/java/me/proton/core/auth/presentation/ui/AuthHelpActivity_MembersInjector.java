/*
 * Fills two fields of an AuthHelpActivity: its HelpOptionHandler and its
 * IsEasyDeviceMigrationAvailable check. injectMembers reads each provider once per call and
 * assigns the values in a fixed order, with the handler first. Each static inject method sets one
 * field and leaves the other untouched, so either can be used on its own.
 */
package me.proton.core.auth.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.auth.presentation.HelpOptionHandler;
import me.proton.core.devicemigration.domain.usecase.IsEasyDeviceMigrationAvailable;

public final class AuthHelpActivity_MembersInjector implements MembersInjector<AuthHelpActivity> {
  private final Provider<HelpOptionHandler> helpOptionHandlerProvider;

  private final Provider<IsEasyDeviceMigrationAvailable> isEasyDeviceMigrationAvailableProvider;

  public AuthHelpActivity_MembersInjector(Provider<HelpOptionHandler> helpOptionHandlerProvider,
      Provider<IsEasyDeviceMigrationAvailable> isEasyDeviceMigrationAvailableProvider) {
    this.helpOptionHandlerProvider = helpOptionHandlerProvider;
    this.isEasyDeviceMigrationAvailableProvider = isEasyDeviceMigrationAvailableProvider;
  }

  public static MembersInjector<AuthHelpActivity> create(
      Provider<HelpOptionHandler> helpOptionHandlerProvider,
      Provider<IsEasyDeviceMigrationAvailable> isEasyDeviceMigrationAvailableProvider) {
    return new AuthHelpActivity_MembersInjector(helpOptionHandlerProvider, isEasyDeviceMigrationAvailableProvider);
  }

  @Override
  public void injectMembers(AuthHelpActivity instance) {
    // Providers are queried here at injection time, not when the injector is built. A provider
    // that fails therefore fails this call, and if the first one fails the second field is never
    // set.
    injectHelpOptionHandler(instance, helpOptionHandlerProvider.get());
    injectIsEasyDeviceMigrationAvailable(instance, isEasyDeviceMigrationAvailableProvider.get());
  }

  public static void injectHelpOptionHandler(AuthHelpActivity instance,
      HelpOptionHandler helpOptionHandler) {
    instance.helpOptionHandler = helpOptionHandler;
  }

  /**
   * Assigns the field directly, so it must be visible from this package.
   */
  public static void injectIsEasyDeviceMigrationAvailable(AuthHelpActivity instance,
      IsEasyDeviceMigrationAvailable isEasyDeviceMigrationAvailable) {
    instance.isEasyDeviceMigrationAvailable = isEasyDeviceMigrationAvailable;
  }
}
