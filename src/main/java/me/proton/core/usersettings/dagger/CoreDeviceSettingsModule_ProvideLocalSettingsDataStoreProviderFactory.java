/*
 * Supplies the LocalSettingsDataStoreProvider from an Android Context and is the first link of the
 * device-settings chain, whose result the local-data-source factory consumes. create() wraps a
 * Context provider, and get() resolves it and delegates to the static method, which calls the
 * shared module instance.
 */
package me.proton.core.usersettings.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.usersettings.data.local.LocalSettingsDataStoreProvider;

public final class CoreDeviceSettingsModule_ProvideLocalSettingsDataStoreProviderFactory implements Factory<LocalSettingsDataStoreProvider> {
  private final Provider<Context> contextProvider;

  public CoreDeviceSettingsModule_ProvideLocalSettingsDataStoreProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalSettingsDataStoreProvider get() {
    // The Context is fetched when get() runs, not at construction, so the factory can exist before
    // a Context is resolved.
    return provideLocalSettingsDataStoreProvider(contextProvider.get());
  }

  public static CoreDeviceSettingsModule_ProvideLocalSettingsDataStoreProviderFactory create(
      Provider<Context> contextProvider) {
    return new CoreDeviceSettingsModule_ProvideLocalSettingsDataStoreProviderFactory(contextProvider);
  }

  public static LocalSettingsDataStoreProvider provideLocalSettingsDataStoreProvider(
      Context context) {
    return Preconditions.checkNotNullFromProvides(CoreDeviceSettingsModule.INSTANCE.provideLocalSettingsDataStoreProvider(context));
  }
}
