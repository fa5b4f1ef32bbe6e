/*
 * Registers DynamicPlanSelectionViewModel with Hilt. BindsModule puts it into a ViewModel map
 * under its class-name string, and KeyModule contributes that same string to a set of keys.
 */
package me.proton.core.plan.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DynamicPlanSelectionViewModel_HiltModules {
  private DynamicPlanSelectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.plan.presentation.viewmodel.DynamicPlanSelectionViewModel")
    public abstract ViewModel binds(DynamicPlanSelectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey in BindsModule character for character, or the two
      // registrations would name different entries.
      return "me.proton.core.plan.presentation.viewmodel.DynamicPlanSelectionViewModel";
    }
  }
}
