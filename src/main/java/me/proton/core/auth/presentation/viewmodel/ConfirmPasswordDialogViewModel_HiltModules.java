/*
 * Registers ConfirmPasswordDialogViewModel with Hilt through two Dagger modules. BindsModule puts
 * the view model into a String-keyed map of ViewModel, and KeyModule adds the same class-name
 * string to a set of String.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmPasswordDialogViewModel_HiltModules {
  private ConfirmPasswordDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body. Dagger fulfils it by exposing the injected view model as a plain ViewModel
     * under the class-name key.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.ConfirmPasswordDialogViewModel")
    public abstract ViewModel binds(ConfirmPasswordDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal as the StringKey above, so the set entry and the map entry share
     * one key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.ConfirmPasswordDialogViewModel";
    }
  }
}
