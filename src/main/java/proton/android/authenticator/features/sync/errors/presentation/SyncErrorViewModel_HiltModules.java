package proton.android.authenticator.features.sync.errors.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register SyncErrorViewModel: BindsModule maps the class name to the instance, and
 * KeyModule adds the same name to the set of known keys.
 */
public final class SyncErrorViewModel_HiltModules {
  /**
   * Only a holder for the nested modules, so it is never instantiated.
   */
  private SyncErrorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule provides must stay identical; both are the view
     * model's fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.sync.errors.presentation.SyncErrorViewModel")
    public abstract ViewModel binds(SyncErrorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.sync.errors.presentation.SyncErrorViewModel";
    }
  }
}
