/*
 * Registers CountryPickerViewModel under its fully qualified class name. BindsModule puts the
 * injected instance into a String-keyed map of ViewModel, and KeyModule adds the same name to a
 * set of strings. The two strings must stay identical for the map entry and the set entry to
 * correspond.
 */
package me.proton.core.country.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountryPickerViewModel_HiltModules {
  private CountryPickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.country.presentation.viewmodel.CountryPickerViewModel")
    public abstract ViewModel binds(CountryPickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "me.proton.core.country.presentation.viewmodel.CountryPickerViewModel";
    }
  }
}
