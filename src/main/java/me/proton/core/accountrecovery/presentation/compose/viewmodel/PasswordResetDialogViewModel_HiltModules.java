/*
 * Registers PasswordResetDialogViewModel with Hilt's view model lookup: BindsModule maps its fully
 * qualified class name to the view model in the ViewModel map, and KeyModule adds that same name
 * to the key set. The two strings must remain identical for lookup to work.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordResetDialogViewModel_HiltModules {
  private PasswordResetDialogViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel")
    public abstract ViewModel binds(PasswordResetDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel";
    }
  }
}
