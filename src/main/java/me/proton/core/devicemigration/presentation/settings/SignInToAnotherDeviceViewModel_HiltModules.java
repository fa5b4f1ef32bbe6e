/*
 * Registers SignInToAnotherDeviceViewModel with Hilt's view model multibindings. BindsModule puts
 * the instance into a string-keyed map of ViewModel, and KeyModule adds the same key to a set of
 * strings.
 */
package me.proton.core.devicemigration.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInToAnotherDeviceViewModel_HiltModules {
  private SignInToAnotherDeviceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.devicemigration.presentation.settings.SignInToAnotherDeviceViewModel")
    public abstract ViewModel binds(SignInToAnotherDeviceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey value in BindsModule, since both name the same
      // entry.
      return "me.proton.core.devicemigration.presentation.settings.SignInToAnotherDeviceViewModel";
    }
  }
}
