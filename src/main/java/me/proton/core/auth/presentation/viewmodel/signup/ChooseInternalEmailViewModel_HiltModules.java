/*
 * Registers ChooseInternalEmailViewModel with Dagger. BindsModule puts the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a set of strings, so the set and the map carry one shared key.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseInternalEmailViewModel_HiltModules {
  private ChooseInternalEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.signup.ChooseInternalEmailViewModel")
    public abstract ViewModel binds(ChooseInternalEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the @StringKey on BindsModule.binds, or the set entry and the map key
      // will no longer correspond.
      return "me.proton.core.auth.presentation.viewmodel.signup.ChooseInternalEmailViewModel";
    }
  }
}
