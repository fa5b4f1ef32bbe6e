/*
 * Registers UnredeemedPurchaseViewModel with Hilt's view model support through two Dagger modules.
 * BindsModule puts the view model into a map of ViewModel entries keyed by its fully qualified
 * class name. KeyModule adds that same name to a set of strings. The two string literals are
 * identical and must stay in step if the class is renamed or moved.
 */
package me.proton.core.plan.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UnredeemedPurchaseViewModel_HiltModules {
  private UnredeemedPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.plan.presentation.viewmodel.UnredeemedPurchaseViewModel")
    public abstract ViewModel binds(UnredeemedPurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.plan.presentation.viewmodel.UnredeemedPurchaseViewModel";
    }
  }
}
