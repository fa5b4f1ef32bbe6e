/*
 * Builds MemberApprovalViewModel for Dagger from twelve Providers. They cover auth-device use
 * cases and a repository, passphrase and user access, confirmation-code validation, the
 * SavedStateHandle, duration and date-time formatting, the Android Context, a Clock and an
 * ObservabilityManager. The factory stores the providers, get() resolves every one of them, and
 * newInstance() calls the ViewModel constructor with the values. Unlike the other factories here,
 * SavedStateHandle is the fifth parameter rather than the first, so argument order must follow
 * this constructor's own list. Each get() produces a new ViewModel.
 */
package me.proton.core.auth.presentation.compose.sso;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthDeviceRepository;
import me.proton.core.auth.domain.usecase.sso.ActivateAuthDevice;
import me.proton.core.auth.domain.usecase.sso.RejectAuthDevice;
import me.proton.core.auth.domain.usecase.sso.ValidateConfirmationCode;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.user.domain.UserManager;
import me.proton.core.user.domain.repository.PassphraseRepository;
import me.proton.core.util.android.datetime.Clock;
import me.proton.core.util.android.datetime.DateTimeFormat;
import me.proton.core.util.android.datetime.DurationFormat;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MemberApprovalViewModel_Factory implements Factory<MemberApprovalViewModel> {
  // The fields follow the constructor's parameter order, which is also the order in which get()
  // resolves them.
  private final Provider<ActivateAuthDevice> activateAuthDeviceProvider;

  private final Provider<AuthDeviceRepository> authDeviceRepositoryProvider;

  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  private final Provider<RejectAuthDevice> rejectAuthDeviceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserManager> userManagerProvider;

  // This value reaches the ViewModel as its seventh argument, named validateCode in newInstance.
  private final Provider<ValidateConfirmationCode> validateCodeProvider;

  private final Provider<DurationFormat> durationFormatProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  private final Provider<Context> contextProvider;

  // Resolved once per get(), so each ViewModel receives whatever Clock instance the provider
  // returns at that moment.
  private final Provider<Clock> clockProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  // Only assigns the twelve providers and calls none of them here.
  public MemberApprovalViewModel_Factory(Provider<ActivateAuthDevice> activateAuthDeviceProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<RejectAuthDevice> rejectAuthDeviceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ValidateConfirmationCode> validateCodeProvider,
      Provider<DurationFormat> durationFormatProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider, Provider<Context> contextProvider,
      Provider<Clock> clockProvider, Provider<ObservabilityManager> observabilityManagerProvider) {
    this.activateAuthDeviceProvider = activateAuthDeviceProvider;
    this.authDeviceRepositoryProvider = authDeviceRepositoryProvider;
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.rejectAuthDeviceProvider = rejectAuthDeviceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userManagerProvider = userManagerProvider;
    this.validateCodeProvider = validateCodeProvider;
    this.durationFormatProvider = durationFormatProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  // All twelve providers are called in order, from ActivateAuthDevice first to
  // ObservabilityManager last, before the constructor runs. If the seventh throws, for example,
  // the first six values are discarded and no ViewModel is built.
  @Override
  public MemberApprovalViewModel get() {
    return newInstance(activateAuthDeviceProvider.get(), authDeviceRepositoryProvider.get(), passphraseRepositoryProvider.get(), rejectAuthDeviceProvider.get(), savedStateHandleProvider.get(), userManagerProvider.get(), validateCodeProvider.get(), durationFormatProvider.get(), dateTimeFormatProvider.get(), contextProvider.get(), clockProvider.get(), observabilityManagerProvider.get());
  }

  // Returns a new factory for the given providers on each call, so no instance is shared.
  public static MemberApprovalViewModel_Factory create(
      Provider<ActivateAuthDevice> activateAuthDeviceProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<RejectAuthDevice> rejectAuthDeviceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ValidateConfirmationCode> validateCodeProvider,
      Provider<DurationFormat> durationFormatProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider, Provider<Context> contextProvider,
      Provider<Clock> clockProvider, Provider<ObservabilityManager> observabilityManagerProvider) {
    return new MemberApprovalViewModel_Factory(activateAuthDeviceProvider, authDeviceRepositoryProvider, passphraseRepositoryProvider, rejectAuthDeviceProvider, savedStateHandleProvider, userManagerProvider, validateCodeProvider, durationFormatProvider, dateTimeFormatProvider, contextProvider, clockProvider, observabilityManagerProvider);
  }

  // Forwards its twelve arguments unchanged to the ViewModel constructor. Every parameter has a
  // distinct type, so a reordering here or in get() fails to compile rather than passing a wrong
  // value.
  public static MemberApprovalViewModel newInstance(ActivateAuthDevice activateAuthDevice,
      AuthDeviceRepository authDeviceRepository, PassphraseRepository passphraseRepository,
      RejectAuthDevice rejectAuthDevice, SavedStateHandle savedStateHandle, UserManager userManager,
      ValidateConfirmationCode validateCode, DurationFormat durationFormat,
      DateTimeFormat dateTimeFormat, Context context, Clock clock,
      ObservabilityManager observabilityManager) {
    return new MemberApprovalViewModel(activateAuthDevice, authDeviceRepository, passphraseRepository, rejectAuthDevice, savedStateHandle, userManager, validateCode, durationFormat, dateTimeFormat, context, clock, observabilityManager);
  }
}
