/*
 * Registers BillingViewModel for Hilt's view model lookup. BindsModule adds the view model to a
 * multibound map of ViewModel keyed by its fully qualified class name, and KeyModule adds that
 * same name to a multibound set of strings. The two literals must stay identical or the key will
 * not match the map entry.
 */
package me.proton.core.payment.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.payment.presentation.viewmodel.BillingViewModel")
    public abstract ViewModel binds(BillingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.payment.presentation.viewmodel.BillingViewModel";
    }
  }
}
