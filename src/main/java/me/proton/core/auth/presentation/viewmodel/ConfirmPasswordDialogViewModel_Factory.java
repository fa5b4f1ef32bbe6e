/*
 * Builds ConfirmPasswordDialogViewModel instances for Dagger's Factory contract from eight stored
 * providers: account manager, key store crypto, SRP auth-info lookup, FIDO2 flag, locked-scope and
 * password-scope use cases, missing-scope listener and observability manager. The constructor and
 * create only capture the providers and resolve nothing. Each get call pulls one value from every
 * provider and hands them, in a fixed order, to newInstance, which calls the view model
 * constructor. newInstance is public and static, so callers that already hold the dependencies can
 * build the view model without any providers.
 */
package me.proton.core.auth.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.domain.feature.IsFido2Enabled;
import me.proton.core.auth.domain.usecase.GetAuthInfoSrp;
import me.proton.core.auth.domain.usecase.scopes.ObtainLockedScope;
import me.proton.core.auth.domain.usecase.scopes.ObtainPasswordScope;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.network.domain.scopes.MissingScopeListener;
import me.proton.core.observability.domain.ObservabilityManager;

public final class ConfirmPasswordDialogViewModel_Factory implements Factory<ConfirmPasswordDialogViewModel> {
  /**
   * Providers are held instead of values, so each dependency is looked up on every get call rather
   * than once when the factory is built. All eight fields are final and are set only by the
   * constructor.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<GetAuthInfoSrp> getAuthInfoSrpProvider;

  private final Provider<IsFido2Enabled> isFido2EnabledProvider;

  private final Provider<ObtainLockedScope> obtainLockedScopeProvider;

  private final Provider<ObtainPasswordScope> obtainPasswordScopeProvider;

  private final Provider<MissingScopeListener> missingScopeListenerProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Stores the providers without calling them. A null provider is not rejected here; it fails with
   * a NullPointerException only when get dereferences it.
   */
  public ConfirmPasswordDialogViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<GetAuthInfoSrp> getAuthInfoSrpProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider,
      Provider<ObtainLockedScope> obtainLockedScopeProvider,
      Provider<ObtainPasswordScope> obtainPasswordScopeProvider,
      Provider<MissingScopeListener> missingScopeListenerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.getAuthInfoSrpProvider = getAuthInfoSrpProvider;
    this.isFido2EnabledProvider = isFido2EnabledProvider;
    this.obtainLockedScopeProvider = obtainLockedScopeProvider;
    this.obtainPasswordScopeProvider = obtainPasswordScopeProvider;
    this.missingScopeListenerProvider = missingScopeListenerProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  /**
   * Always builds a new view model through newInstance. The dependencies passed in can still be
   * shared between view models if their providers return the same object.
   */
  @Override
  public ConfirmPasswordDialogViewModel get() {
    return newInstance(accountManagerProvider.get(), keyStoreCryptoProvider.get(), getAuthInfoSrpProvider.get(), isFido2EnabledProvider.get(), obtainLockedScopeProvider.get(), obtainPasswordScopeProvider.get(), missingScopeListenerProvider.get(), observabilityManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It adds no caching, so each call returns a separate
   * factory.
   */
  public static ConfirmPasswordDialogViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<GetAuthInfoSrp> getAuthInfoSrpProvider,
      Provider<IsFido2Enabled> isFido2EnabledProvider,
      Provider<ObtainLockedScope> obtainLockedScopeProvider,
      Provider<ObtainPasswordScope> obtainPasswordScopeProvider,
      Provider<MissingScopeListener> missingScopeListenerProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new ConfirmPasswordDialogViewModel_Factory(accountManagerProvider, keyStoreCryptoProvider, getAuthInfoSrpProvider, isFido2EnabledProvider, obtainLockedScopeProvider, obtainPasswordScopeProvider, missingScopeListenerProvider, observabilityManagerProvider);
  }

  /**
   * Argument order must follow the ConfirmPasswordDialogViewModel constructor. All eight parameter
   * types differ, so a reordered constructor shows up as a compile error rather than as swapped
   * arguments.
   */
  public static ConfirmPasswordDialogViewModel newInstance(AccountManager accountManager,
      KeyStoreCrypto keyStoreCrypto, GetAuthInfoSrp getAuthInfoSrp, IsFido2Enabled isFido2Enabled,
      ObtainLockedScope obtainLockedScope, ObtainPasswordScope obtainPasswordScope,
      MissingScopeListener missingScopeListener, ObservabilityManager observabilityManager) {
    return new ConfirmPasswordDialogViewModel(accountManager, keyStoreCrypto, getAuthInfoSrp, isFido2Enabled, obtainLockedScope, obtainPasswordScope, missingScopeListener, observabilityManager);
  }
}
