/*
 * Registers OriginSuccessViewModel with Hilt. BindsModule places it in a string-keyed map of
 * ViewModel under its fully qualified class name, and KeyModule contributes the same name to a set
 * of strings.
 */
package me.proton.core.devicemigration.presentation.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OriginSuccessViewModel_HiltModules {
  private OriginSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.devicemigration.presentation.success.OriginSuccessViewModel")
    public abstract ViewModel binds(OriginSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Renaming or moving the class requires updating this string and the map key together.
      return "me.proton.core.devicemigration.presentation.success.OriginSuccessViewModel";
    }
  }
}
