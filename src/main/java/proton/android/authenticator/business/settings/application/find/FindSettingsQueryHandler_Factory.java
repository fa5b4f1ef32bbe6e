/*
 * Supplies FindSettingsQueryHandler objects by resolving the SettingsFinder provider on each get
 * call and passing the finder to the constructor, so each call gives a new handler.
 */
package proton.android.authenticator.business.settings.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindSettingsQueryHandler_Factory implements Factory<FindSettingsQueryHandler> {
  private final Provider<SettingsFinder> finderProvider;

  public FindSettingsQueryHandler_Factory(Provider<SettingsFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindSettingsQueryHandler get() {
    return newInstance(finderProvider.get());
  }

  public static FindSettingsQueryHandler_Factory create(Provider<SettingsFinder> finderProvider) {
    return new FindSettingsQueryHandler_Factory(finderProvider);
  }

  public static FindSettingsQueryHandler newInstance(SettingsFinder finder) {
    // Builds the handler directly from a finder that is already resolved, with no provider
    // involved.
    return new FindSettingsQueryHandler(finder);
  }
}
