/*
 * Registers UnlockMasterViewModel with Dagger multibindings. One module puts the instance into a
 * string-keyed map of ViewModel, and the other adds a string to a set of keys. Both use the same
 * fully qualified class name string.
 */
package proton.android.authenticator.features.unlock.master.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class UnlockMasterViewModel_HiltModules {
  private UnlockMasterViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Binds the concrete view model into the map under its class name, so renaming or moving the
    // class means this key and the KeyModule string must change together.
    @Binds
    @IntoMap
    @StringKey("proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel")
    public abstract ViewModel binds(UnlockMasterViewModel vm);
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "proton.android.authenticator.features.unlock.master.presentation.UnlockMasterViewModel";
    }
  }
}
