/*
 * Registers AccountRecoveryDialogViewModel with Hilt's view model lookup: BindsModule adds the
 * view model to a map of ViewModel keyed by its fully qualified class name, and KeyModule adds
 * that same name to a set of string keys. The two strings must stay identical for the lookup to
 * connect.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountRecoveryDialogViewModel_HiltModules {
  private AccountRecoveryDialogViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel")
    public abstract ViewModel binds(AccountRecoveryDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel";
    }
  }
}
