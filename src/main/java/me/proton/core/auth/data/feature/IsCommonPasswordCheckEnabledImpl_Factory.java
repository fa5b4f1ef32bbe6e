/*
 * Supplies IsCommonPasswordCheckEnabledImpl objects that pair an Android Context with the
 * FeatureFlagManager. Both providers are held from construction and read again on every get(), so
 * each call yields a new object built from whatever those providers return.
 */
package me.proton.core.auth.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsCommonPasswordCheckEnabledImpl_Factory implements Factory<IsCommonPasswordCheckEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsCommonPasswordCheckEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsCommonPasswordCheckEnabledImpl get() {
    // The Context is fetched before the flag manager, which matches the constructor's parameter
    // order.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsCommonPasswordCheckEnabledImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsCommonPasswordCheckEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Static entry point for callers that already hold both values.
   */
  public static IsCommonPasswordCheckEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsCommonPasswordCheckEnabledImpl(context, featureFlagManager);
  }
}
