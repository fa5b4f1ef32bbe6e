/*
 * Creates AccountRecoveryDialogViewModel instances from ten Providers covering saved state, clock,
 * date formatting, user and recovery observers, cancellation, key store crypto, the reset-enabled
 * check and observability. The constructor and create() only store the Providers; nothing is
 * resolved until get(), which calls each Provider once and forwards the results to newInstance,
 * the sole caller of the view model constructor. Callers that already hold resolved values can
 * call newInstance directly and skip the Providers.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountrecovery.domain.IsAccountRecoveryResetEnabled;
import me.proton.core.accountrecovery.domain.usecase.CancelRecovery;
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery;
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecoverySelfInitiated;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.usecase.ObserveUser;
import me.proton.core.util.android.datetime.Clock;
import me.proton.core.util.android.datetime.DateTimeFormat;

@SuppressWarnings("nullness")
public final class AccountRecoveryDialogViewModel_Factory implements Factory<AccountRecoveryDialogViewModel> {
  /**
   * Resolved again on every get(), so each new view model receives the handle that this Provider
   * yields at creation time rather than one fixed when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  private final Provider<ObserveUser> observeUserProvider;

  private final Provider<ObserveUserRecovery> observeUserRecoveryProvider;

  /**
   * Field name differs from the type name ObserveUserRecoverySelfInitiated; it is passed as the
   * observeSelfInitiated argument of the view model constructor.
   */
  private final Provider<ObserveUserRecoverySelfInitiated> observeSelfInitiatedProvider;

  private final Provider<CancelRecovery> cancelRecoveryProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  private final Provider<IsAccountRecoveryResetEnabled> isAccountRecoveryResetEnabledProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Only stores the providers and fetches no dependency, so building the factory cannot fail
   * because a binding is unavailable; such a failure would surface later, inside get().
   */
  public AccountRecoveryDialogViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Clock> clockProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider,
      Provider<ObserveUserRecoverySelfInitiated> observeSelfInitiatedProvider,
      Provider<CancelRecovery> cancelRecoveryProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<IsAccountRecoveryResetEnabled> isAccountRecoveryResetEnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.clockProvider = clockProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.observeUserProvider = observeUserProvider;
    this.observeUserRecoveryProvider = observeUserRecoveryProvider;
    this.observeSelfInitiatedProvider = observeSelfInitiatedProvider;
    this.cancelRecoveryProvider = cancelRecoveryProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
    this.isAccountRecoveryResetEnabledProvider = isAccountRecoveryResetEnabledProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public AccountRecoveryDialogViewModel get() {
    // Calls each Provider exactly once per view model, in the same order as newInstance's
    // parameters; whether an argument is shared between view models or freshly built depends on
    // the scoping behind that Provider, not on this factory.
    return newInstance(savedStateHandleProvider.get(), clockProvider.get(), dateTimeFormatProvider.get(), observeUserProvider.get(), observeUserRecoveryProvider.get(), observeSelfInitiatedProvider.get(), cancelRecoveryProvider.get(), keyStoreCryptoProvider.get(), isAccountRecoveryResetEnabledProvider.get(), observabilityManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten Providers in the same order and
   * returning a new factory on each call.
   */
  public static AccountRecoveryDialogViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Clock> clockProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider, Provider<ObserveUser> observeUserProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider,
      Provider<ObserveUserRecoverySelfInitiated> observeSelfInitiatedProvider,
      Provider<CancelRecovery> cancelRecoveryProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider,
      Provider<IsAccountRecoveryResetEnabled> isAccountRecoveryResetEnabledProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new AccountRecoveryDialogViewModel_Factory(savedStateHandleProvider, clockProvider, dateTimeFormatProvider, observeUserProvider, observeUserRecoveryProvider, observeSelfInitiatedProvider, cancelRecoveryProvider, keyStoreCryptoProvider, isAccountRecoveryResetEnabledProvider, observabilityManagerProvider);
  }

  /**
   * Passes its arguments through unchanged with no null checks, so a caller supplying values
   * directly is responsible for their validity.
   */
  public static AccountRecoveryDialogViewModel newInstance(SavedStateHandle savedStateHandle,
      Clock clock, DateTimeFormat dateTimeFormat, ObserveUser observeUser,
      ObserveUserRecovery observeUserRecovery,
      ObserveUserRecoverySelfInitiated observeSelfInitiated, CancelRecovery cancelRecovery,
      KeyStoreCrypto keyStoreCrypto,
      IsAccountRecoveryResetEnabled isAccountRecoveryResetEnabled,
      ObservabilityManager observabilityManager) {
    // Arguments are positional; if the view model constructor gains, loses or reorders a
    // parameter, this call, get() and both Provider lists must change together.
    return new AccountRecoveryDialogViewModel(savedStateHandle, clock, dateTimeFormat, observeUser, observeUserRecovery, observeSelfInitiated, cancelRecovery, keyStoreCrypto, isAccountRecoveryResetEnabled, observabilityManager);
  }
}
