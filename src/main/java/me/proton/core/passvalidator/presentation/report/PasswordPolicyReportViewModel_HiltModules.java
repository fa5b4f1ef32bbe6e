/*
 * Registers PasswordPolicyReportViewModel with Hilt. BindsModule puts the injected instance into
 * the ViewModel map under its class name, and KeyModule adds that same name to a set, which tells
 * Hilt's ViewModel factory that this class is injectable.
 */
package me.proton.core.passvalidator.presentation.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PasswordPolicyReportViewModel_HiltModules {
  private PasswordPolicyReportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.passvalidator.presentation.report.PasswordPolicyReportViewModel")
    public abstract ViewModel binds(PasswordPolicyReportViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character, or the factory
      // cannot pair the key with its binding.
      return "me.proton.core.passvalidator.presentation.report.PasswordPolicyReportViewModel";
    }
  }
}
