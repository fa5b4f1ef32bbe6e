/*
 * Supplies LocalSettingsDataStoreProvider objects for Dagger by resolving an Android Context from
 * the held Provider on each get and handing it to newInstance, which calls the constructor
 * directly.
 */
package me.proton.core.usersettings.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation factory for {@link LocalSettingsDataStoreProvider} instances.
 */
public final class LocalSettingsDataStoreProvider_Factory implements Factory<LocalSettingsDataStoreProvider> {
  private final Provider<Context> contextProvider;

  public LocalSettingsDataStoreProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalSettingsDataStoreProvider get() {
    // The Context is fetched at call time rather than when the factory is built, so creating the
    // factory never touches it.
    return newInstance(contextProvider.get());
  }

  public static LocalSettingsDataStoreProvider_Factory create(
      Provider<Context> contextProvider) {
    return new LocalSettingsDataStoreProvider_Factory(contextProvider);
  }

  public static LocalSettingsDataStoreProvider newInstance(Context context) {
    return new LocalSettingsDataStoreProvider(context);
  }
}
