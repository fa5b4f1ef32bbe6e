/*
 * Builds IsEasyDeviceMigrationEnabledImpl from a Context and a FeatureFlagManager. Both are held
 * as Providers and are resolved only when get() runs.
 */
package me.proton.core.devicemigration.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsEasyDeviceMigrationEnabledImpl_Factory implements Factory<IsEasyDeviceMigrationEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsEasyDeviceMigrationEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsEasyDeviceMigrationEnabledImpl get() {
    // The Context provider is read first and the FeatureFlagManager provider second. Each call
    // constructs a new instance from those values.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsEasyDeviceMigrationEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsEasyDeviceMigrationEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Gives direct construction for callers that already have both values. Arguments are passed
   * unchanged and in the constructor's order.
   */
  public static IsEasyDeviceMigrationEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsEasyDeviceMigrationEnabledImpl(context, featureFlagManager);
  }
}
