/*
 * Registers LoginSsoViewModel with Hilt. BindsModule puts it into a String-keyed ViewModel map,
 * and KeyModule contributes the matching class-name string to a set.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginSsoViewModel_HiltModules {
  private LoginSsoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method by passing the injected LoginSsoViewModel through as
     * a ViewModel under the class-name key.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.LoginSsoViewModel")
    public abstract ViewModel binds(LoginSsoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal as the map key above, so both entries refer to one key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.LoginSsoViewModel";
    }
  }
}
