/*
 * Registers HomeScanViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a map of ViewModel keyed by its fully qualified class name,
 * and KeyModule adds that same name to a set of strings.
 */
package proton.android.authenticator.features.home.scan.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeScanViewModel_HiltModules {
  private HomeScanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.home.scan.presentation.HomeScanViewModel")
    public abstract ViewModel binds(HomeScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string repeats the StringKey in BindsModule, so renaming or moving the view model
      // class means updating both.
      return "proton.android.authenticator.features.home.scan.presentation.HomeScanViewModel";
    }
  }
}
