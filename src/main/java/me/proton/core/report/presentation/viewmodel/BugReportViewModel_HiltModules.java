/*
 * Registers BugReportViewModel with the injection graph in two halves. BindsModule puts the
 * instance into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a string set. The two strings must stay identical so that the key set and the map
 * point at one entry.
 */
package me.proton.core.report.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BugReportViewModel_HiltModules {
  private BugReportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.report.presentation.viewmodel.BugReportViewModel")
    public abstract ViewModel binds(BugReportViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.report.presentation.viewmodel.BugReportViewModel";
    }
  }
}
