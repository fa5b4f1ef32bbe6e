/*
 * Registers AccountSettingsViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel keyed by its fully qualified class name. KeyModule adds that
 * same name to a set of strings.
 */
package me.proton.core.accountmanager.presentation.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountSettingsViewModel_HiltModules {
  private AccountSettingsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This map key must spell the same string that KeyModule.provide returns, or the two
     * registrations no longer refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("me.proton.core.accountmanager.presentation.compose.viewmodel.AccountSettingsViewModel")
    public abstract ViewModel binds(AccountSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.accountmanager.presentation.compose.viewmodel.AccountSettingsViewModel";
    }
  }
}
