/*
 * Holds two Dagger modules that register TwoFAInputDialogViewModel. BindsModule adds the view
 * model to a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TwoFAInputDialogViewModel_HiltModules {
  private TwoFAInputDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.TwoFAInputDialogViewModel")
    public abstract ViewModel binds(TwoFAInputDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule so that the set entry and the map key match.
      return "me.proton.core.auth.presentation.viewmodel.TwoFAInputDialogViewModel";
    }
  }
}
