/*
 * Registers RecoveryMethodViewModel with Dagger. BindsModule puts the instance into a ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings, so the two share one key.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecoveryMethodViewModel_HiltModules {
  private RecoveryMethodViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.signup.RecoveryMethodViewModel")
    public abstract ViewModel binds(RecoveryMethodViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey on BindsModule.binds so that the set entry and the
      // map key correspond.
      return "me.proton.core.auth.presentation.viewmodel.signup.RecoveryMethodViewModel";
    }
  }
}
