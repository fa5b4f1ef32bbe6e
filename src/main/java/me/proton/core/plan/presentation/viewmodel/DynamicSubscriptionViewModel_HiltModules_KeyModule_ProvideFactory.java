/*
 * Exposes the DynamicSubscriptionViewModel key string as a Dagger Factory, reading it from
 * KeyModule.provide().
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DynamicSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory keeps no state, so every caller gets the same instance, which InstanceHolder
    // creates lazily on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null instead of the key.
    return Preconditions.checkNotNullFromProvides(DynamicSubscriptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DynamicSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
