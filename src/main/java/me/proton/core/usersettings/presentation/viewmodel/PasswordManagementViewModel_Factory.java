/*
 * Builds PasswordManagementViewModel from twelve dependencies. The constructor stores one provider
 * per dependency. get resolves every provider and passes the results to newInstance, which calls
 * the view model's constructor with them in the same positional order. create is a static wrapper
 * around the constructor. newInstance can be called with values already resolved, skipping the
 * providers. The order of parameters in the constructor, create and newInstance mirrors the view
 * model's constructor. Each of the twelve parameters has a distinct type, so a swapped pair is a
 * compile error rather than a silent mix-up.
 */
package me.proton.core.usersettings.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountrecovery.domain.IsAccountRecoveryResetEnabled;
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery;
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecoverySelfInitiated;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.domain.entity.Product;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.usecase.ObserveUser;
import me.proton.core.usersettings.domain.usecase.IsSessionAccountRecoverySettingEnabled;
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings;
import me.proton.core.usersettings.domain.usecase.PerformResetUserPassword;
import me.proton.core.usersettings.domain.usecase.PerformUpdateLoginPassword;
import me.proton.core.usersettings.domain.usecase.PerformUpdateUserPassword;

public final class PasswordManagementViewModel_Factory implements Factory<PasswordManagementViewModel> {
  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<ObserveUser> observeUserProvider;

  private final Provider<ObserveUserRecovery> observeUserRecoveryProvider;

  private final Provider<ObserveUserSettings> observeUserSettingsProvider;

  private final Provider<ObserveUserRecoverySelfInitiated> observeUserRecoverySelfInitiatedProvider;

  private final Provider<PerformUpdateLoginPassword> performUpdateLoginPasswordProvider;

  private final Provider<PerformUpdateUserPassword> performUpdateUserPasswordProvider;

  /**
   * The field name drops the word User from the type PerformResetUserPassword; it feeds the eighth
   * constructor argument, performResetPassword.
   */
  private final Provider<PerformResetUserPassword> performResetPasswordProvider;

  private final Provider<IsAccountRecoveryResetEnabled> isAccountRecoveryResetEnabledProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<IsSessionAccountRecoverySettingEnabled> isSessionAccountRecoverySettingEnabledProvider;

  /**
   * Product is resolved through a provider like the use cases, so its value is read anew on each
   * get.
   */
  private final Provider<Product> productProvider;

  /**
   * Stores the providers without resolving or null-checking them; a null provider only fails
   * later, when get dereferences it.
   */
  public PasswordManagementViewModel_Factory(
      Provider<KeyStoreCrypto> keyStoreCryptoProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider,
      Provider<ObserveUserRecoverySelfInitiated> observeUserRecoverySelfInitiatedProvider,
      Provider<PerformUpdateLoginPassword> performUpdateLoginPasswordProvider,
      Provider<PerformUpdateUserPassword> performUpdateUserPasswordProvider,
      Provider<PerformResetUserPassword> performResetPasswordProvider,
      Provider<IsAccountRecoveryResetEnabled> isAccountRecoveryResetEnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<IsSessionAccountRecoverySettingEnabled> isSessionAccountRecoverySettingEnabledProvider,
      Provider<Product> productProvider) {
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.observeUserProvider = observeUserProvider;
    this.observeUserRecoveryProvider = observeUserRecoveryProvider;
    this.observeUserSettingsProvider = observeUserSettingsProvider;
    this.observeUserRecoverySelfInitiatedProvider = observeUserRecoverySelfInitiatedProvider;
    this.performUpdateLoginPasswordProvider = performUpdateLoginPasswordProvider;
    this.performUpdateUserPasswordProvider = performUpdateUserPasswordProvider;
    this.performResetPasswordProvider = performResetPasswordProvider;
    this.isAccountRecoveryResetEnabledProvider = isAccountRecoveryResetEnabledProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.isSessionAccountRecoverySettingEnabledProvider = isSessionAccountRecoverySettingEnabledProvider;
    this.productProvider = productProvider;
  }

  @Override
  public PasswordManagementViewModel get() {
    // Each call resolves all twelve providers and constructs a new view model, with no caching
    // here. Java evaluates arguments left to right, so keyStoreCrypto is obtained first and
    // product last. If any provider throws, the ones before it have already been resolved and no
    // view model is built.
    return newInstance(keyStoreCryptoProvider.get(), observeUserProvider.get(), observeUserRecoveryProvider.get(), observeUserSettingsProvider.get(), observeUserRecoverySelfInitiatedProvider.get(), performUpdateLoginPasswordProvider.get(), performUpdateUserPasswordProvider.get(), performResetPasswordProvider.get(), isAccountRecoveryResetEnabledProvider.get(), observabilityManagerProvider.get(), isSessionAccountRecoverySettingEnabledProvider.get(), productProvider.get());
  }

  /**
   * Equivalent to calling the constructor; exists so callers can obtain the factory through a
   * static method with the same argument list.
   */
  public static PasswordManagementViewModel_Factory create(
      Provider<KeyStoreCrypto> keyStoreCryptoProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider,
      Provider<ObserveUserSettings> observeUserSettingsProvider,
      Provider<ObserveUserRecoverySelfInitiated> observeUserRecoverySelfInitiatedProvider,
      Provider<PerformUpdateLoginPassword> performUpdateLoginPasswordProvider,
      Provider<PerformUpdateUserPassword> performUpdateUserPasswordProvider,
      Provider<PerformResetUserPassword> performResetPasswordProvider,
      Provider<IsAccountRecoveryResetEnabled> isAccountRecoveryResetEnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<IsSessionAccountRecoverySettingEnabled> isSessionAccountRecoverySettingEnabledProvider,
      Provider<Product> productProvider) {
    return new PasswordManagementViewModel_Factory(keyStoreCryptoProvider, observeUserProvider, observeUserRecoveryProvider, observeUserSettingsProvider, observeUserRecoverySelfInitiatedProvider, performUpdateLoginPasswordProvider, performUpdateUserPasswordProvider, performResetPasswordProvider, isAccountRecoveryResetEnabledProvider, observabilityManagerProvider, isSessionAccountRecoverySettingEnabledProvider, productProvider);
  }

  /**
   * Takes already resolved values, so nothing is looked up here; whatever is passed, including
   * null, goes straight to the view model's constructor.
   */
  public static PasswordManagementViewModel newInstance(KeyStoreCrypto keyStoreCrypto,
      ObserveUser observeUser, ObserveUserRecovery observeUserRecovery,
      ObserveUserSettings observeUserSettings,
      ObserveUserRecoverySelfInitiated observeUserRecoverySelfInitiated,
      PerformUpdateLoginPassword performUpdateLoginPassword,
      PerformUpdateUserPassword performUpdateUserPassword,
      PerformResetUserPassword performResetPassword,
      IsAccountRecoveryResetEnabled isAccountRecoveryResetEnabled,
      ObservabilityManager observabilityManager,
      IsSessionAccountRecoverySettingEnabled isSessionAccountRecoverySettingEnabled,
      Product product) {
    // Argument order must match PasswordManagementViewModel's constructor parameter for parameter.
    return new PasswordManagementViewModel(keyStoreCrypto, observeUser, observeUserRecovery, observeUserSettings, observeUserRecoverySelfInitiated, performUpdateLoginPassword, performUpdateUserPassword, performResetPassword, isAccountRecoveryResetEnabled, observabilityManager, isSessionAccountRecoverySettingEnabled, product);
  }
}
