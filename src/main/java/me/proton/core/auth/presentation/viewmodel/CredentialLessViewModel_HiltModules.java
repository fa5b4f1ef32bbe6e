/*
 * Registers CredentialLessViewModel with Hilt. BindsModule maps its class-name string to the view
 * model as a ViewModel, and KeyModule adds that same string to a set of keys.
 */
package me.proton.core.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CredentialLessViewModel_HiltModules {
  private CredentialLessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body. Dagger supplies the injected view model upcast to ViewModel under
     * this key.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.viewmodel.CredentialLessViewModel")
    public abstract ViewModel binds(CredentialLessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal matches the StringKey in BindsModule, so the set entry and the map entry line
     * up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.viewmodel.CredentialLessViewModel";
    }
  }
}
