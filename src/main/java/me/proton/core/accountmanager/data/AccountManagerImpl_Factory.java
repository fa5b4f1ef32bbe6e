/*
 * Creates AccountManagerImpl instances from six injected providers: the product, a coroutine scope
 * provider, the account and auth repositories, the user manager and the session listener. The
 * constructor only stores the providers. get() resolves each one and forwards the values to
 * newInstance, which invokes the AccountManagerImpl constructor. The static create and newInstance
 * let a component build the factory, or the object, without holding an instance of this class.
 */
package me.proton.core.accountmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.domain.entity.Product;
import me.proton.core.network.domain.session.SessionListener;
import me.proton.core.user.domain.UserManager;
import me.proton.core.util.kotlin.CoroutineScopeProvider;

public final class AccountManagerImpl_Factory implements Factory<AccountManagerImpl> {
  private final Provider<Product> productProvider;

  /**
   * This is a Provider of a CoroutineScopeProvider, so there are two levels: get() on it yields
   * the CoroutineScopeProvider object, not a scope.
   */
  private final Provider<CoroutineScopeProvider> scopeProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SessionListener> sessionListenerProvider;

  public AccountManagerImpl_Factory(Provider<Product> productProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<SessionListener> sessionListenerProvider) {
    this.productProvider = productProvider;
    this.scopeProvider = scopeProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sessionListenerProvider = sessionListenerProvider;
  }

  @Override
  public AccountManagerImpl get() {
    // Every get() call resolves all six providers and constructs a new AccountManagerImpl. The
    // factory keeps no reference to what it returns, so sharing one manager depends on how the
    // component scopes this binding.
    return newInstance(productProvider.get(), scopeProvider.get(), accountRepositoryProvider.get(), authRepositoryProvider.get(), userManagerProvider.get(), sessionListenerProvider.get());
  }

  public static AccountManagerImpl_Factory create(Provider<Product> productProvider,
      Provider<CoroutineScopeProvider> scopeProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<SessionListener> sessionListenerProvider) {
    return new AccountManagerImpl_Factory(productProvider, scopeProvider, accountRepositoryProvider, authRepositoryProvider, userManagerProvider, sessionListenerProvider);
  }

  /**
   * Callers that already hold resolved values can use this to skip the providers; its argument
   * order matches the AccountManagerImpl constructor.
   */
  public static AccountManagerImpl newInstance(Product product, CoroutineScopeProvider scope,
      AccountRepository accountRepository, AuthRepository authRepository, UserManager userManager,
      SessionListener sessionListener) {
    return new AccountManagerImpl(product, scope, accountRepository, authRepository, userManager, sessionListener);
  }
}
