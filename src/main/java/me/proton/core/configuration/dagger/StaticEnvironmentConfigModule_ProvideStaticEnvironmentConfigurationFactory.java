/*
 * Exposes the EnvironmentConfiguration that StaticEnvironmentConfigModule provides as a Dagger
 * factory. The module instance is passed in at creation and kept, and each get() call asks it for
 * a configuration again.
 */
package me.proton.core.configuration.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.proton.core.configuration.EnvironmentConfiguration;

public final class StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory implements Factory<EnvironmentConfiguration> {
  private final StaticEnvironmentConfigModule module;

  public StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory(
      StaticEnvironmentConfigModule module) {
    this.module = module;
  }

  @Override
  public EnvironmentConfiguration get() {
    // Delegates to the static helper so callers without a factory object can use the same null
    // check.
    return provideStaticEnvironmentConfiguration(module);
  }

  public static StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory create(
      StaticEnvironmentConfigModule module) {
    return new StaticEnvironmentConfigModule_ProvideStaticEnvironmentConfigurationFactory(module);
  }

  public static EnvironmentConfiguration provideStaticEnvironmentConfiguration(
      StaticEnvironmentConfigModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null configuration never reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideStaticEnvironmentConfiguration());
  }
}
