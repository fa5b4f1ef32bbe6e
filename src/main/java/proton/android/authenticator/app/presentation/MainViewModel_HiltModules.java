/*
 * Registers MainViewModel with Hilt's view model lookup in two matching parts: a map entry from
 * its fully qualified class name to the view model binding, and the same name added to a string
 * set of known keys.
 */
package proton.android.authenticator.app.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule contributes, or the name in the key set will not
     * find this map entry.
     */
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.app.presentation.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds, and must change if
      // MainViewModel is renamed or moved.
      return "proton.android.authenticator.app.presentation.MainViewModel";
    }
  }
}
