/*
 * Registers UserSettingsViewModel under its fully qualified class name. BindsModule puts the
 * instance into a map of ViewModel keyed by that name, and KeyModule adds the same name to a set
 * of strings.
 */
package me.proton.core.usersettings.presentation.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserSettingsViewModel_HiltModules {
  private UserSettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string returned by KeyModule.provide() are identical, so renaming the
     * class or changing one string alone breaks the pairing.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.usersettings.presentation.compose.viewmodel.UserSettingsViewModel")
    public abstract ViewModel binds(UserSettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.usersettings.presentation.compose.viewmodel.UserSettingsViewModel";
    }
  }
}
