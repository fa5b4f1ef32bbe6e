/*
 * Assembles AccountStateHandler from nine dependencies: a coroutine scope provider, the user and
 * account managers, the account repository, an account migrator, three notification setup objects
 * and the Product. The constructor keeps a Provider for each dependency. get() resolves all nine
 * on every call and forwards them by position to newInstance, which calls the AccountStateHandler
 * constructor. No value is cached between calls. The static create and newInstance mirror the
 * constructor and get() for callers that wire the graph by hand.
 */
package me.proton.core.accountmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.accountmanager.domain.migrator.AccountMigrator;
import me.proton.core.accountrecovery.presentation.compose.AccountRecoveryNotificationSetup;
import me.proton.core.auth.presentation.DeviceApprovalNotificationSetup;
import me.proton.core.domain.entity.Product;
import me.proton.core.notification.presentation.NotificationSetup;
import me.proton.core.user.domain.UserManager;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class AccountStateHandler_Factory implements Factory<AccountStateHandler> {
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountMigrator> accountMigratorProvider;

  /**
   * There are three separate notification setup providers: a general NotificationSetup, one for
   * account recovery and one for device approval. Keeping them as distinct types means each is
   * resolved from its own binding.
   */
  private final Provider<NotificationSetup> notificationSetupProvider;

  private final Provider<AccountRecoveryNotificationSetup> accountRecoveryNotificationSetupProvider;

  /**
   * Product comes eighth here, not first as in AccountRepositoryImpl_Factory and
   * AccountManagerImpl_Factory. Argument order in this file follows AccountStateHandler's own
   * constructor, with Product between the recovery and device-approval setups.
   */
  private final Provider<Product> productProvider;

  private final Provider<DeviceApprovalNotificationSetup> deviceApprovalNotificationSetupProvider;

  public AccountStateHandler_Factory(Provider<CoroutineScopeProvider> scopeProvider,
      Provider<UserManager> userManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountMigrator> accountMigratorProvider,
      Provider<NotificationSetup> notificationSetupProvider,
      Provider<AccountRecoveryNotificationSetup> accountRecoveryNotificationSetupProvider,
      Provider<Product> productProvider,
      Provider<DeviceApprovalNotificationSetup> deviceApprovalNotificationSetupProvider) {
    this.scopeProvider = scopeProvider;
    this.userManagerProvider = userManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountMigratorProvider = accountMigratorProvider;
    this.notificationSetupProvider = notificationSetupProvider;
    this.accountRecoveryNotificationSetupProvider = accountRecoveryNotificationSetupProvider;
    this.productProvider = productProvider;
    this.deviceApprovalNotificationSetupProvider = deviceApprovalNotificationSetupProvider;
  }

  @Override
  public AccountStateHandler get() {
    // Resolution order is scope, userManager, accountManager, accountRepository, accountMigrator,
    // notificationSetup, accountRecoveryNotificationSetup, product,
    // deviceApprovalNotificationSetup. If any provider throws, construction stops before the
    // handler exists.
    return newInstance(scopeProvider.get(), userManagerProvider.get(), accountManagerProvider.get(), accountRepositoryProvider.get(), accountMigratorProvider.get(), notificationSetupProvider.get(), accountRecoveryNotificationSetupProvider.get(), productProvider.get(), deviceApprovalNotificationSetupProvider.get());
  }

  public static AccountStateHandler_Factory create(
      Provider<CoroutineScopeProvider> scopeProvider, Provider<UserManager> userManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountMigrator> accountMigratorProvider,
      Provider<NotificationSetup> notificationSetupProvider,
      Provider<AccountRecoveryNotificationSetup> accountRecoveryNotificationSetupProvider,
      Provider<Product> productProvider,
      Provider<DeviceApprovalNotificationSetup> deviceApprovalNotificationSetupProvider) {
    return new AccountStateHandler_Factory(scopeProvider, userManagerProvider, accountManagerProvider, accountRepositoryProvider, accountMigratorProvider, notificationSetupProvider, accountRecoveryNotificationSetupProvider, productProvider, deviceApprovalNotificationSetupProvider);
  }

  /**
   * Callers that already hold the nine values can use this to build the handler directly. Every
   * argument must sit in the constructor's position, because several parameters sit next to
   * similar setup types.
   */
  public static AccountStateHandler newInstance(CoroutineScopeProvider scope,
      UserManager userManager, AccountManager accountManager,
      AccountRepository accountRepository, AccountMigrator accountMigrator,
      NotificationSetup notificationSetup,
      AccountRecoveryNotificationSetup accountRecoveryNotificationSetup, Product product,
      DeviceApprovalNotificationSetup deviceApprovalNotificationSetup) {
    return new AccountStateHandler(scope, userManager, accountManager, accountRepository, accountMigrator, notificationSetup, accountRecoveryNotificationSetup, product, deviceApprovalNotificationSetup);
  }
}
