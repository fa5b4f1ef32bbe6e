/*
 * Supplies the DeviceSecretViewModel key string as a Dagger Factory, delegating to
 * KeyModule.provide() and sharing one factory instance.
 */
package me.proton.core.auth.presentation.compose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceSecretViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeviceSecretViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads only on first use, so the single INSTANCE is created lazily and once
    // across threads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provide method returns null. With the constant
    // literal here, it passes the value through.
    return Preconditions.checkNotNullFromProvides(DeviceSecretViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeviceSecretViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceSecretViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
