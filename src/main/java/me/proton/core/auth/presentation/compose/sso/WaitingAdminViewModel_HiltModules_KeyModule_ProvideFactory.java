/*
 * Wraps KeyModule.provide for WaitingAdminViewModel as a Factory<String>, and
 * checkNotNullFromProvides turns a null result into an exception. The class has no fields, so a
 * single lazily created instance is shared by every create() call.
 */
package me.proton.core.auth.presentation.compose.sso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WaitingAdminViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WaitingAdminViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The literal returned by KeyModule is never null, so in practice this check always passes it
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(WaitingAdminViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WaitingAdminViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaitingAdminViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
