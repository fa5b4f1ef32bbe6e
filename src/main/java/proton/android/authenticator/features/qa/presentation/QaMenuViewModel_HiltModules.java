/*
 * Registers QaMenuViewModel with Hilt's view model lookup. KeyModule adds the class's fully
 * qualified name to a set of keys, and BindsModule puts the view model into a ViewModel map under
 * that same string, so both strings must match the class name and each other.
 */
package proton.android.authenticator.features.qa.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QaMenuViewModel_HiltModules {
  private QaMenuViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.qa.presentation.QaMenuViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.qa.presentation.QaMenuViewModel")
    public abstract ViewModel binds(QaMenuViewModel vm);
  }
}
