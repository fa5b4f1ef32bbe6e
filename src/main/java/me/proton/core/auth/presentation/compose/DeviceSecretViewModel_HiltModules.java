/*
 * Registers DeviceSecretViewModel with Dagger. BindsModule puts it into a map of ViewModel keyed
 * by its fully qualified class name, and KeyModule adds the same name to a set of strings.
 */
package me.proton.core.auth.presentation.compose;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceSecretViewModel_HiltModules {
  private DeviceSecretViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule returns, since both name the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.compose.DeviceSecretViewModel")
    public abstract ViewModel binds(DeviceSecretViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.compose.DeviceSecretViewModel";
    }
  }
}
