/*
 * Registers CancelCreateAccountDialogViewModel for ViewModel lookup. BindsModule adds it to a map
 * of ViewModel under its fully qualified class name, and KeyModule adds the identical name to a
 * set of strings.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelCreateAccountDialogViewModel_HiltModules {
  private CancelCreateAccountDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must exactly match the string returned by KeyModule.provide. Otherwise the two
     * registrations no longer refer to the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.CancelCreateAccountDialogViewModel")
    public abstract ViewModel binds(CancelCreateAccountDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.CancelCreateAccountDialogViewModel";
    }
  }
}
