/*
 * Registers PaymentOptionsViewModel with Hilt: BindsModule places it in a multibound ViewModel map
 * under its fully qualified class name, and KeyModule contributes the same name to a multibound
 * string set. Both literals must match exactly for the lookup to find the binding.
 */
package me.proton.core.payment.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentOptionsViewModel_HiltModules {
  private PaymentOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.payment.presentation.viewmodel.PaymentOptionsViewModel")
    public abstract ViewModel binds(PaymentOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.payment.presentation.viewmodel.PaymentOptionsViewModel";
    }
  }
}
