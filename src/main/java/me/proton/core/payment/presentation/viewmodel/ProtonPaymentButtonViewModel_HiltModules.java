/*
 * Registers ProtonPaymentButtonViewModel with Hilt: BindsModule puts it into a multibound
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * multibound set of strings. The two literals must stay equal, or Hilt cannot match the key to the
 * binding.
 */
package me.proton.core.payment.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProtonPaymentButtonViewModel_HiltModules {
  private ProtonPaymentButtonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel")
    public abstract ViewModel binds(ProtonPaymentButtonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel";
    }
  }
}
