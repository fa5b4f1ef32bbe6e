/*
 * Provides the DynamicSelectPlanViewModel key string as a Dagger Factory, delegating to
 * KeyModule.provide().
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicSelectPlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DynamicSelectPlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; it is safe to share because the factory has no fields, and
    // InstanceHolder creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the wrapped @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(DynamicSelectPlanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DynamicSelectPlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicSelectPlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
