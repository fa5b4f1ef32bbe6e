/*
 * Registers UpdateRecoveryEmailViewModel for Hilt view model creation. BindsModule maps the fully
 * qualified class name to the view model as a ViewModel. KeyModule adds that same name to a set of
 * strings. Private constructors keep both holder classes from being instantiated.
 */
package me.proton.core.usersettings.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateRecoveryEmailViewModel_HiltModules {
  private UpdateRecoveryEmailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel")
    public abstract ViewModel binds(UpdateRecoveryEmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the map key above; change both together.
      return "me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel";
    }
  }
}
