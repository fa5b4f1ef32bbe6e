/*
 * Registers ChooseUsernameViewModel with Dagger. BindsModule adds the instance to a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings,
 * so both use one key.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseUsernameViewModel_HiltModules {
  private ChooseUsernameViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.signup.ChooseUsernameViewModel")
    public abstract ViewModel binds(ChooseUsernameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on BindsModule.binds; otherwise the set entry would have no
      // matching map key.
      return "me.proton.core.auth.presentation.viewmodel.signup.ChooseUsernameViewModel";
    }
  }
}
