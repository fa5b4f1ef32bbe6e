/*
 * Registers PaymentTokenApprovalViewModel for Hilt's view model lookup. BindsModule binds it into
 * a multibound ViewModel map keyed by its fully qualified class name, and KeyModule adds the
 * identical string to a multibound set. Changing either literal alone would break the match
 * between key and map entry.
 */
package me.proton.core.payment.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentTokenApprovalViewModel_HiltModules {
  private PaymentTokenApprovalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.payment.presentation.viewmodel.PaymentTokenApprovalViewModel")
    public abstract ViewModel binds(PaymentTokenApprovalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.payment.presentation.viewmodel.PaymentTokenApprovalViewModel";
    }
  }
}
