/*
 * Registers DynamicSubscriptionViewModel with Hilt. BindsModule places it into a ViewModel map
 * under its class-name string, and KeyModule adds the same string to a set of keys.
 */
package me.proton.core.plan.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DynamicSubscriptionViewModel_HiltModules {
  private DynamicSubscriptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.plan.presentation.viewmodel.DynamicSubscriptionViewModel")
    public abstract ViewModel binds(DynamicSubscriptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule exactly, because both registrations refer to the
      // view model by this one name.
      return "me.proton.core.plan.presentation.viewmodel.DynamicSubscriptionViewModel";
    }
  }
}
