/*
 * Provides the WaitingMemberViewModel key string as a Factory<String> by calling KeyModule.provide
 * and rejecting null with checkNotNullFromProvides. The factory carries no state, so create()
 * hands back one shared instance.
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
public final class WaitingMemberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WaitingMemberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WaitingMemberViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder's static field is initialized once, on the first access to InstanceHolder, giving
     * lazy creation without synchronization code.
     */
    private static final WaitingMemberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaitingMemberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
