/*
 * Exposes the DynamicPlanSelectionViewModel key string as a Dagger Factory, taking the value from
 * KeyModule.provide().
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicPlanSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DynamicPlanSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so a single lazily created instance held in InstanceHolder is returned on every
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if KeyModule.provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(DynamicPlanSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DynamicPlanSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicPlanSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
