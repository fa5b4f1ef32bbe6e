/*
 * Supplies IsDeviceRecoveryEnabledImpl instances to Dagger by holding providers for an Android
 * Context and a FeatureFlagManager, reading both on each get call and handing them to the
 * constructor via newInstance.
 */
package me.proton.core.userrecovery.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsDeviceRecoveryEnabledImpl_Factory implements Factory<IsDeviceRecoveryEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsDeviceRecoveryEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsDeviceRecoveryEnabledImpl get() {
    // Both providers are read on every call, context first, so each get yields a fresh instance
    // built from whatever the bindings return at that moment.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsDeviceRecoveryEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsDeviceRecoveryEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  // Static, so a caller that already holds both dependencies can build an instance without
  // creating a factory object.
  public static IsDeviceRecoveryEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsDeviceRecoveryEnabledImpl(context, featureFlagManager);
  }
}
