/*
 * Builds IsPasswordPolicyEnabled from an Android Context and a FeatureFlagManager, both resolved
 * from injected providers each time get() runs. create builds the factory from the two providers,
 * and newInstance constructs directly from resolved values.
 */
package me.proton.core.passvalidator.data.feature;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsPasswordPolicyEnabled_Factory implements Factory<IsPasswordPolicyEnabled> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsPasswordPolicyEnabled_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsPasswordPolicyEnabled get() {
    // Context comes first and FeatureFlagManager second, matching the constructor. Which Context
    // arrives depends on the binding, not on this factory.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsPasswordPolicyEnabled_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsPasswordPolicyEnabled_Factory(contextProvider, featureFlagManagerProvider);
  }

  public static IsPasswordPolicyEnabled newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsPasswordPolicyEnabled(context, featureFlagManager);
  }
}
