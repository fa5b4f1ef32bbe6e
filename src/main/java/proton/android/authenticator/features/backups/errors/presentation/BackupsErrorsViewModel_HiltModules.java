/*
 * Registers BackupsErrorsViewModel with Hilt through two Dagger modules: one binds it into a
 * ViewModel map keyed by its full class name, the other adds that name to a string set.
 */
package proton.android.authenticator.features.backups.errors.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupsErrorsViewModel_HiltModules {
  private BackupsErrorsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string KeyModule provides are both written out literally, so renaming or
     * moving the class means updating both to the same value.
     */
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.backups.errors.presentation.BackupsErrorsViewModel")
    public abstract ViewModel binds(BackupsErrorsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.backups.errors.presentation.BackupsErrorsViewModel";
    }
  }
}
