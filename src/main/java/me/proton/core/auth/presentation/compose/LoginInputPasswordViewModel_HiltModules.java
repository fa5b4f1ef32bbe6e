/*
 * Declares two Dagger modules for LoginInputPasswordViewModel. BindsModule maps its fully
 * qualified class name to the view model in a ViewModel map, and KeyModule contributes that same
 * name to a string set.
 */
package me.proton.core.auth.presentation.compose;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginInputPasswordViewModel_HiltModules {
  /**
   * Private constructors here and in both modules block instantiation. Dagger uses only the
   * abstract binds and the static provide.
   */
  private LoginInputPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.compose.LoginInputPasswordViewModel")
    public abstract ViewModel binds(LoginInputPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.compose.LoginInputPasswordViewModel";
    }
  }
}
