/*
 * Declares two Dagger modules that register AccountSwitcherViewModel with Hilt's view model
 * support. BindsModule puts the view model into a map of ViewModel bindings keyed by its class
 * name. KeyModule adds the same name string to a set of keys.
 */
package me.proton.core.accountmanager.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountSwitcherViewModel_HiltModules {
  private AccountSwitcherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same fully qualified class name that KeyModule contributes to the string
     * set.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.accountmanager.presentation.viewmodel.AccountSwitcherViewModel")
    public abstract ViewModel binds(AccountSwitcherViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.accountmanager.presentation.viewmodel.AccountSwitcherViewModel";
    }
  }
}
