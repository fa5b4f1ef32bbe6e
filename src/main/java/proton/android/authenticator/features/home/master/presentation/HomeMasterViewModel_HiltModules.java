/*
 * Registers HomeMasterViewModel with Hilt's view model lookup through two Dagger modules, both
 * keyed by its fully qualified class name.
 */
package proton.android.authenticator.features.home.master.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeMasterViewModel_HiltModules {
  private HomeMasterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey in BindsModule so that the set entry and the map
      // entry refer to the same view model.
      return "proton.android.authenticator.features.home.master.presentation.HomeMasterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.home.master.presentation.HomeMasterViewModel")
    public abstract ViewModel binds(HomeMasterViewModel vm);
  }
}
