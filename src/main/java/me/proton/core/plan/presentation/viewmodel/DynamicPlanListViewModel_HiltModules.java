/*
 * Registers DynamicPlanListViewModel in Hilt's view model multibindings: BindsModule maps a
 * class-name key to the view model, typed as ViewModel, and KeyModule adds the same key to a set
 * of strings.
 */
package me.proton.core.plan.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DynamicPlanListViewModel_HiltModules {
  private DynamicPlanListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.plan.presentation.viewmodel.DynamicPlanListViewModel")
    public abstract ViewModel binds(DynamicPlanListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly, because both entries refer to the view
      // model by this one name.
      return "me.proton.core.plan.presentation.viewmodel.DynamicPlanListViewModel";
    }
  }
}
