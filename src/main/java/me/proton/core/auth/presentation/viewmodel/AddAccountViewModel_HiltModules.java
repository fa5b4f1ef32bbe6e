/*
 * Registers AddAccountViewModel in the ViewModel map and key set. BindsModule binds it into a map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddAccountViewModel_HiltModules {
  private AddAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule.provide must stay identical. If they differ, the
     * set entry no longer names the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.AddAccountViewModel")
    public abstract ViewModel binds(AddAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.AddAccountViewModel";
    }
  }
}
