/*
 * Registers ManualCodeInputViewModel with Hilt under its fully qualified class name used as a
 * string key: BindsModule puts the view model into a map of ViewModel bindings, and KeyModule adds
 * the same name to a set of keys.
 */
package me.proton.core.devicemigration.presentation.codeinput;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManualCodeInputViewModel_HiltModules {
  private ManualCodeInputViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.devicemigration.presentation.codeinput.ManualCodeInputViewModel")
    public abstract ViewModel binds(ManualCodeInputViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the StringKey on binds, so the set entry and the map key name the same view
      // model.
      return "me.proton.core.devicemigration.presentation.codeinput.ManualCodeInputViewModel";
    }
  }
}
