/*
 * Supplies IsCoreEventManagerEnabledImpl for Dagger from an Android Context provider and a
 * FeatureFlagManager provider. get resolves both, in the order context then manager, and passes
 * them to newInstance, the only caller of the constructor.
 */
package me.proton.core.eventmanager.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsCoreEventManagerEnabledImpl_Factory implements Factory<IsCoreEventManagerEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsCoreEventManagerEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsCoreEventManagerEnabledImpl get() {
    // Both dependencies are fetched on each call, so repeated get calls may or may not share them
    // depending on their bindings.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsCoreEventManagerEnabledImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsCoreEventManagerEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  /**
   * Lets callers holding a Context and FeatureFlagManager build the check without Providers.
   */
  public static IsCoreEventManagerEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsCoreEventManagerEnabledImpl(context, featureFlagManager);
  }
}
