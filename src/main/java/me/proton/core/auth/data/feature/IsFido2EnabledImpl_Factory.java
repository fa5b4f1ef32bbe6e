/*
 * Produces IsFido2EnabledImpl objects from a Context, the FeatureFlagManager and an Optional
 * security-key two-factor use case. The three providers are stored once, and each get() pulls one
 * value from each, in that order, to build a new object. Whether the Optional holds a use case is
 * decided entirely by its provider.
 */
package me.proton.core.auth.data.feature;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultCaller;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey;
import me.proton.core.featureflag.domain.FeatureFlagManager;

public final class IsFido2EnabledImpl_Factory implements Factory<IsFido2EnabledImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * The use case comes wrapped in Optional, so an empty Optional is a valid value here; this
   * factory passes it on unchanged and never checks whether it is present.
   */
  private final Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider;

  public IsFido2EnabledImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.performTwoFaWithSecurityKeyProvider = performTwoFaWithSecurityKeyProvider;
  }

  @Override
  public IsFido2EnabledImpl get() {
    // A new object is built on every call, and the Optional is fetched last, after the Context and
    // the flag manager.
    return newInstance(contextProvider.get(), featureFlagManagerProvider.get(), performTwoFaWithSecurityKeyProvider.get());
  }

  public static IsFido2EnabledImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider,
      Provider<Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>> performTwoFaWithSecurityKeyProvider) {
    return new IsFido2EnabledImpl_Factory(contextProvider, featureFlagManagerProvider, performTwoFaWithSecurityKeyProvider);
  }

  /**
   * The Optional's generic type must match exactly, with ActivityResultCaller and Activity as its
   * type arguments, or this overload will not accept it.
   */
  public static IsFido2EnabledImpl newInstance(Context context,
      FeatureFlagManager featureFlagManager,
      Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>> performTwoFaWithSecurityKey) {
    return new IsFido2EnabledImpl(context, featureFlagManager, performTwoFaWithSecurityKey);
  }
}
