/*
 * Builds IsNotificationsEnabledImpl from a Context and a FeatureFlagManager from the feature-flag
 * domain module. Both arrive as Providers that the constructor only stores. Any failure in
 * producing either dependency therefore shows up at get(), not when the factory is created.
 */
package me.proton.core.notification.presentation.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsNotificationsEnabledImpl_Factory implements Factory<IsNotificationsEnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsNotificationsEnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsNotificationsEnabledImpl get() {
    // Each call resolves both Providers again and returns a distinct IsNotificationsEnabledImpl,
    // with the Context passed first, as the constructor expects.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsNotificationsEnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsNotificationsEnabledImpl_Factory(contextProvider, featureFlagManagerProvider);
  }

  public static IsNotificationsEnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager) {
    return new IsNotificationsEnabledImpl(context, featureFlagManager);
  }
}
