/*
 * Registers PasswordManagementViewModel for Hilt view model creation. BindsModule puts the view
 * model into a map of ViewModel entries keyed by its fully qualified class name. KeyModule adds
 * that same name to a set of strings. Both holder classes have private constructors and are never
 * instantiated.
 */
package me.proton.core.usersettings.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordManagementViewModel_HiltModules {
  private PasswordManagementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string must equal the string KeyModule provides, or the set entry and the map
     * entry would not refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel")
    public abstract ViewModel binds(PasswordManagementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey above; changing one without the other breaks the pairing.
      return "me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel";
    }
  }
}
