/*
 * Registers BackupsMasterViewModel for lookup by class-name key. BindsModule puts the instance
 * into a map of ViewModel keyed by that name, and KeyModule adds the same string to a set of keys.
 * Both strings must stay identical so the key entry and the map entry match.
 */
package proton.android.authenticator.features.backups.master.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupsMasterViewModel_HiltModules {
  private BackupsMasterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.backups.master.presentation.BackupsMasterViewModel")
    public abstract ViewModel binds(BackupsMasterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.backups.master.presentation.BackupsMasterViewModel";
    }
  }
}
