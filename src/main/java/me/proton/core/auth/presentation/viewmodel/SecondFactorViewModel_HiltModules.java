/*
 * Registers SecondFactorViewModel with Hilt. BindsModule contributes it to a String-keyed map of
 * ViewModel, and KeyModule contributes the same class-name string to a set of keys.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecondFactorViewModel_HiltModules {
  private SecondFactorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding by passing the injected SecondFactorViewModel
     * through as a ViewModel under the class-name key.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.SecondFactorViewModel")
    public abstract ViewModel binds(SecondFactorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal matches the StringKey in BindsModule, so both multibinding entries use one key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.SecondFactorViewModel";
    }
  }
}
