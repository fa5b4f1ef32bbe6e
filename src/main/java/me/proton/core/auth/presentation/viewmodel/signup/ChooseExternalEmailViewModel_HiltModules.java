/*
 * Registers ChooseExternalEmailViewModel with Dagger. BindsModule adds the instance to a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings, so the set and the map share one key.
 */
package me.proton.core.auth.presentation.viewmodel.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseExternalEmailViewModel_HiltModules {
  private ChooseExternalEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.signup.ChooseExternalEmailViewModel")
    public abstract ViewModel binds(ChooseExternalEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on BindsModule.binds exactly; a different string would leave the
      // set entry without a matching map key.
      return "me.proton.core.auth.presentation.viewmodel.signup.ChooseExternalEmailViewModel";
    }
  }
}
