/*
 * Supplies UpdateSettingsCommandHandler objects by resolving the SettingsUpdater provider on each
 * get call and passing the updater to the constructor, so each call gives a new handler.
 */
package proton.android.authenticator.business.settings.application.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSettingsCommandHandler_Factory implements Factory<UpdateSettingsCommandHandler> {
  private final Provider<SettingsUpdater> updaterProvider;

  public UpdateSettingsCommandHandler_Factory(Provider<SettingsUpdater> updaterProvider) {
    this.updaterProvider = updaterProvider;
  }

  @Override
  public UpdateSettingsCommandHandler get() {
    // The updater comes from the provider at this moment, and whether handlers share one depends
    // on how that provider is bound.
    return newInstance(updaterProvider.get());
  }

  public static UpdateSettingsCommandHandler_Factory create(
      Provider<SettingsUpdater> updaterProvider) {
    return new UpdateSettingsCommandHandler_Factory(updaterProvider);
  }

  public static UpdateSettingsCommandHandler newInstance(SettingsUpdater updater) {
    return new UpdateSettingsCommandHandler(updater);
  }
}
