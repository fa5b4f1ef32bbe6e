/*
 * Supplies the DynamicUpgradePlanViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide().
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicUpgradePlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DynamicUpgradePlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance; sharing works because the factory has no state, and
    // InstanceHolder creates it when first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method hands back null.
    return Preconditions.checkNotNullFromProvides(DynamicUpgradePlanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DynamicUpgradePlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicUpgradePlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
