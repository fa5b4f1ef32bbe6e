/*
 * Registers HV3ViewModel for Hilt's view-model lookup in two parts. BindsModule puts the view
 * model into a string-keyed ViewModel map, and KeyModule adds the same class-name string to a set
 * of keys.
 */
package me.proton.core.humanverification.presentation.viewmodel.hv3;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HV3ViewModel_HiltModules {
  private HV3ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.humanverification.presentation.viewmodel.hv3.HV3ViewModel")
    public abstract ViewModel binds(HV3ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
        return "me.proton.core.humanverification.presentation.viewmodel.hv3.HV3ViewModel";
    }
  }
}
