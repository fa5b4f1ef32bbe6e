/*
 * Builds IsKeyTransparencyEnabledImpl objects for Dagger from three providers: an optional Boolean
 * setting, a GetHostType and a FeatureFlagManager. create() wraps the providers into a factory,
 * get() resolves them and newInstance() calls the constructor directly. Nothing is resolved until
 * get() is called.
 */
package me.proton.core.keytransparency.data.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.FeatureFlagManager;
import me.proton.core.keytransparency.domain.usecase.GetHostType;

public final class IsKeyTransparencyEnabledImpl_Factory implements Factory<IsKeyTransparencyEnabledImpl> {
  /**
   * The Optional lets the setting be absent. The factory passes it on unchanged, so any default
   * for the empty case is decided by IsKeyTransparencyEnabledImpl.
   */
  private final Provider<Optional<Boolean>> keyTransparencyEnabledProvider;

  private final Provider<GetHostType> getHostTypeProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public IsKeyTransparencyEnabledImpl_Factory(
      Provider<Optional<Boolean>> keyTransparencyEnabledProvider,
      Provider<GetHostType> getHostTypeProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.keyTransparencyEnabledProvider = keyTransparencyEnabledProvider;
    this.getHostTypeProvider = getHostTypeProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public IsKeyTransparencyEnabledImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in the order setting,
    // host type, flag manager. A fresh instance is built on every call, with no caching here.
    return newInstance(keyTransparencyEnabledProvider.get(), getHostTypeProvider.get(), featureFlagManagerProvider.get());
  }

  public static IsKeyTransparencyEnabledImpl_Factory create(
      Provider<Optional<Boolean>> keyTransparencyEnabledProvider,
      Provider<GetHostType> getHostTypeProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new IsKeyTransparencyEnabledImpl_Factory(keyTransparencyEnabledProvider, getHostTypeProvider, featureFlagManagerProvider);
  }

  /**
   * The argument order must match the IsKeyTransparencyEnabledImpl constructor. Reordering one
   * side without the other would fail to compile only where the types differ.
   */
  public static IsKeyTransparencyEnabledImpl newInstance(Optional<Boolean> keyTransparencyEnabled,
      GetHostType getHostType, FeatureFlagManager featureFlagManager) {
    return new IsKeyTransparencyEnabledImpl(keyTransparencyEnabled, getHostType, featureFlagManager);
  }
}
