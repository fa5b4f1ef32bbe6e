/*
 * Registers DynamicSelectPlanViewModel with Hilt: BindsModule binds it as a ViewModel map entry
 * keyed by its class name, and KeyModule adds that key to a string set.
 */
package me.proton.core.plan.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DynamicSelectPlanViewModel_HiltModules {
  private DynamicSelectPlanViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.plan.presentation.viewmodel.DynamicSelectPlanViewModel")
    public abstract ViewModel binds(DynamicSelectPlanViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey above, since the map entry and the set entry refer
      // to the view model by this one string.
      return "me.proton.core.plan.presentation.viewmodel.DynamicSelectPlanViewModel";
    }
  }
}
