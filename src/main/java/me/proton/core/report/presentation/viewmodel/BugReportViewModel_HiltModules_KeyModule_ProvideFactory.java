/*
 * Exposes KeyModule.provide() as a provider of the view model's key string. create() returns one
 * shared instance, built on first access through the holder class. provide() throws if the module
 * hands back null.
 */
package me.proton.core.report.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BugReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BugReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BugReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BugReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BugReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
