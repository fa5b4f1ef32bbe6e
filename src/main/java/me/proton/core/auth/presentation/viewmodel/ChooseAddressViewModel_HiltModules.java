/*
 * Registers ChooseAddressViewModel for ViewModel lookup. BindsModule adds it to a map of ViewModel
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseAddressViewModel_HiltModules {
  private ChooseAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key and the one returned by KeyModule.provide must stay equal. Both are
     * literals, so renaming the class means updating both by hand.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.ChooseAddressViewModel")
    public abstract ViewModel binds(ChooseAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.ChooseAddressViewModel";
    }
  }
}
