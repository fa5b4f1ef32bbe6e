/*
 * Builds IsEasyDeviceMigrationAvailableImpl from seven dependencies: a
 * CheckBiometricAuthAvailability, the IsEasyDeviceMigrationEnabled check, an IsUserSettingEnabled
 * check, a PassphraseRepository, a Product, a StrongAuthenticatorsResolver and a UserManager. Each
 * one is kept as a Provider and resolved only inside get(). get() then passes the values to
 * newInstance, which calls the constructor. The public constructor, create(), get() and
 * newInstance all list the dependencies in one fixed order. A dependency added or removed has to
 * change at the same position in every one of those lists.
 */
package me.proton.core.devicemigration.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.biometric.data.StrongAuthenticatorsResolver;
import me.proton.core.biometric.domain.CheckBiometricAuthAvailability;
import me.proton.core.devicemigration.domain.feature.IsEasyDeviceMigrationEnabled;
import me.proton.core.domain.entity.Product;
import me.proton.core.user.domain.UserManager;
import me.proton.core.user.domain.repository.PassphraseRepository;
import me.proton.core.usersettings.domain.usecase.IsUserSettingEnabled;

public final class IsEasyDeviceMigrationAvailableImpl_Factory implements Factory<IsEasyDeviceMigrationAvailableImpl> {
  private final Provider<CheckBiometricAuthAvailability> checkBiometricAuthAvailabilityProvider;

  private final Provider<IsEasyDeviceMigrationEnabled> isEasyDeviceMigrationEnabledProvider;

  /**
   * The field and parameter are named isUserSettingsEnabled, but the type is IsUserSettingEnabled.
   * Dagger matches the binding by type, so the name does not affect which object arrives.
   */
  private final Provider<IsUserSettingEnabled> isUserSettingsEnabledProvider;

  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  /**
   * The Product arrives through a provider like every other dependency, so the app's Product
   * binding decides which value the implementation gets.
   */
  private final Provider<Product> productProvider;

  private final Provider<StrongAuthenticatorsResolver> strongAuthenticatorsResolverProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory does not trigger
   * any of these dependencies.
   */
  public IsEasyDeviceMigrationAvailableImpl_Factory(
      Provider<CheckBiometricAuthAvailability> checkBiometricAuthAvailabilityProvider,
      Provider<IsEasyDeviceMigrationEnabled> isEasyDeviceMigrationEnabledProvider,
      Provider<IsUserSettingEnabled> isUserSettingsEnabledProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider, Provider<Product> productProvider,
      Provider<StrongAuthenticatorsResolver> strongAuthenticatorsResolverProvider,
      Provider<UserManager> userManagerProvider) {
    this.checkBiometricAuthAvailabilityProvider = checkBiometricAuthAvailabilityProvider;
    this.isEasyDeviceMigrationEnabledProvider = isEasyDeviceMigrationEnabledProvider;
    this.isUserSettingsEnabledProvider = isUserSettingsEnabledProvider;
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.productProvider = productProvider;
    this.strongAuthenticatorsResolverProvider = strongAuthenticatorsResolverProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public IsEasyDeviceMigrationAvailableImpl get() {
    // All seven providers are resolved on every call, in declaration order. If any provider
    // throws, the exception leaves get() and no instance is built.
    return newInstance(checkBiometricAuthAvailabilityProvider.get(), isEasyDeviceMigrationEnabledProvider.get(), isUserSettingsEnabledProvider.get(), passphraseRepositoryProvider.get(), productProvider.get(), strongAuthenticatorsResolverProvider.get(), userManagerProvider.get());
  }

  public static IsEasyDeviceMigrationAvailableImpl_Factory create(
      Provider<CheckBiometricAuthAvailability> checkBiometricAuthAvailabilityProvider,
      Provider<IsEasyDeviceMigrationEnabled> isEasyDeviceMigrationEnabledProvider,
      Provider<IsUserSettingEnabled> isUserSettingsEnabledProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider, Provider<Product> productProvider,
      Provider<StrongAuthenticatorsResolver> strongAuthenticatorsResolverProvider,
      Provider<UserManager> userManagerProvider) {
    return new IsEasyDeviceMigrationAvailableImpl_Factory(checkBiometricAuthAvailabilityProvider, isEasyDeviceMigrationEnabledProvider, isUserSettingsEnabledProvider, passphraseRepositoryProvider, productProvider, strongAuthenticatorsResolverProvider, userManagerProvider);
  }

  /**
   * Calls the constructor directly and adds no checks. The position of each argument must match
   * IsEasyDeviceMigrationAvailableImpl's constructor, because the call passes them by position.
   */
  public static IsEasyDeviceMigrationAvailableImpl newInstance(
      CheckBiometricAuthAvailability checkBiometricAuthAvailability,
      IsEasyDeviceMigrationEnabled isEasyDeviceMigrationEnabled,
      IsUserSettingEnabled isUserSettingsEnabled, PassphraseRepository passphraseRepository,
      Product product, StrongAuthenticatorsResolver strongAuthenticatorsResolver,
      UserManager userManager) {
    return new IsEasyDeviceMigrationAvailableImpl(checkBiometricAuthAvailability, isEasyDeviceMigrationEnabled, isUserSettingsEnabled, passphraseRepository, product, strongAuthenticatorsResolver, userManager);
  }
}
