/*
 * Builds AccountRecoveryInfoViewModel instances from five Providers: account manager, user
 * recovery observer, clock, date/time formatter and duration formatter. The constructor and
 * create() only keep the Providers, and get() resolves each one once and forwards the values to
 * newInstance, the single call site of the view model constructor. Unlike the dialog view model
 * factory, it takes no SavedStateHandle, so nothing from saved state reaches this view model
 * through here.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery;
import me.proton.core.util.android.datetime.Clock;
import me.proton.core.util.android.datetime.DateTimeFormat;
import me.proton.core.util.android.datetime.DurationFormat;

@SuppressWarnings("nullness")
public final class AccountRecoveryInfoViewModel_Factory implements Factory<AccountRecoveryInfoViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ObserveUserRecovery> observeUserRecoveryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  private final Provider<DurationFormat> durationFormatProvider;

  /**
   * Nothing is fetched at construction; a missing or failing binding only shows up when get()
   * runs.
   */
  public AccountRecoveryInfoViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider, Provider<Clock> clockProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider,
      Provider<DurationFormat> durationFormatProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.observeUserRecoveryProvider = observeUserRecoveryProvider;
    this.clockProvider = clockProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.durationFormatProvider = durationFormatProvider;
  }

  @Override
  public AccountRecoveryInfoViewModel get() {
    // One Provider call per argument per view model, in newInstance's parameter order; reuse of
    // objects across view models is decided by each Provider's scoping.
    return newInstance(accountManagerProvider.get(), observeUserRecoveryProvider.get(), clockProvider.get(), dateTimeFormatProvider.get(), durationFormatProvider.get());
  }

  public static AccountRecoveryInfoViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ObserveUserRecovery> observeUserRecoveryProvider, Provider<Clock> clockProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider,
      Provider<DurationFormat> durationFormatProvider) {
    return new AccountRecoveryInfoViewModel_Factory(accountManagerProvider, observeUserRecoveryProvider, clockProvider, dateTimeFormatProvider, durationFormatProvider);
  }

  /**
   * Lets callers that already hold the five values build the view model directly; arguments are
   * passed through unchanged and must follow the constructor's order.
   */
  public static AccountRecoveryInfoViewModel newInstance(AccountManager accountManager,
      ObserveUserRecovery observeUserRecovery, Clock clock, DateTimeFormat dateTimeFormat,
      DurationFormat durationFormat) {
    return new AccountRecoveryInfoViewModel(accountManager, observeUserRecovery, clock, dateTimeFormat, durationFormat);
  }
}
