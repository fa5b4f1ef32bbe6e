/*
 * Builds IsSplitStorageEnabledImpl objects under the Dagger Factory contract. The constructor or
 * create stores two providers. Each get pulls a Context and a FeatureFlagManager from them and
 * passes both to newInstance. Nothing is cached, so every get yields a new object.
 */
package me.proton.core.plan.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsSplitStorageEnabledImpl_Factory implements Factory<IsSplitStorageEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsSplitStorageEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsSplitStorageEnabledImpl get() {
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsSplitStorageEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsSplitStorageEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  // Calls the constructor directly with no providers involved, so callers that already hold both
  // values can skip the factory.
  public static IsSplitStorageEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsSplitStorageEnabledImpl(context, featureFlagManager);
  }
}
