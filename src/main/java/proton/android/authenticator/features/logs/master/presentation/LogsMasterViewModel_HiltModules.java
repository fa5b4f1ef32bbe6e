/*
 * Registers LogsMasterViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a string set. Both literals must stay identical to each other and to the real class
 * name.
 */
package proton.android.authenticator.features.logs.master.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogsMasterViewModel_HiltModules {
  private LogsMasterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.logs.master.presentation.LogsMasterViewModel")
    public abstract ViewModel binds(LogsMasterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.logs.master.presentation.LogsMasterViewModel";
    }
  }
}
