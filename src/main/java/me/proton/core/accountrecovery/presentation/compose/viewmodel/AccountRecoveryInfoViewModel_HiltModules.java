/*
 * Registers AccountRecoveryInfoViewModel with Hilt's view model lookup: BindsModule puts it into
 * the ViewModel map under its fully qualified class name, and KeyModule contributes the same name
 * to the set of keys. Both strings must match exactly or the lookup breaks.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountRecoveryInfoViewModel_HiltModules {
  private AccountRecoveryInfoViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryInfoViewModel")
    public abstract ViewModel binds(AccountRecoveryInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryInfoViewModel";
    }
  }
}
