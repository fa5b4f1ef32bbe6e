/*
 * Registers NotificationPermissionViewModel with Hilt. BindsModule puts the injected instance into
 * the ViewModel map under its class name, and KeyModule adds that same name to a set, which tells
 * Hilt's ViewModel factory that this class is injectable.
 */
package me.proton.core.notification.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationPermissionViewModel_HiltModules {
  private NotificationPermissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide, or the factory cannot find the
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.notification.presentation.viewmodel.NotificationPermissionViewModel")
    public abstract ViewModel binds(NotificationPermissionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.notification.presentation.viewmodel.NotificationPermissionViewModel";
    }
  }
}
