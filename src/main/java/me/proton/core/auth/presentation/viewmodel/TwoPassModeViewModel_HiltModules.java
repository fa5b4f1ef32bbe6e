/*
 * Registers TwoPassModeViewModel with Dagger through two modules. BindsModule puts the instance
 * into a ViewModel map under its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TwoPassModeViewModel_HiltModules {
  private TwoPassModeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.TwoPassModeViewModel")
    public abstract ViewModel binds(TwoPassModeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the @StringKey above so that the set entry and the map key line
      // up.
      return "me.proton.core.auth.presentation.viewmodel.TwoPassModeViewModel";
    }
  }
}
