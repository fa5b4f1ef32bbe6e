/*
 * Registers DeviceRecoveryDialogViewModel with Hilt through two modules that share the view
 * model's fully qualified class name as their string. One module maps that name to the view model,
 * and the other adds the same name to a set of keys.
 */
package me.proton.core.userrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceRecoveryDialogViewModel_HiltModules {
  private DeviceRecoveryDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map of ViewModel bindings keyed by its class name. The key must
     * match the string in KeyModule exactly.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.userrecovery.presentation.compose.viewmodel.DeviceRecoveryDialogViewModel")
    public abstract ViewModel binds(DeviceRecoveryDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a string set, so the key appears alongside the map binding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.userrecovery.presentation.compose.viewmodel.DeviceRecoveryDialogViewModel";
    }
  }
}
