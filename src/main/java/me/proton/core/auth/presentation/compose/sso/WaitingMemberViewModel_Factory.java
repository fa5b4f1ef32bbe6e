/*
 * Produces WaitingMemberViewModel objects from seven providers: a saved-state handle, an auth
 * device repository, the GenerateConfirmationCode use case, duration and date-time formatters, an
 * Android Context and a Clock. The constructor and create() only keep the providers. Each get()
 * resolves all seven in declaration order and forwards them to newInstance, which calls the view
 * model constructor. Calling newInstance directly lets a caller supply its own Clock or
 * formatters, with no providers involved.
 */
package me.proton.core.auth.presentation.compose.sso;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthDeviceRepository;
import me.proton.core.auth.domain.usecase.sso.GenerateConfirmationCode;
import me.proton.core.util.android.datetime.Clock;
import me.proton.core.util.android.datetime.DateTimeFormat;
import me.proton.core.util.android.datetime.DurationFormat;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WaitingMemberViewModel_Factory implements Factory<WaitingMemberViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthDeviceRepository> authDeviceRepositoryProvider;

  private final Provider<GenerateConfirmationCode> generateConfirmationCodeProvider;

  private final Provider<DurationFormat> durationFormatProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  // The Context is resolved per get() like the other dependencies, and the factory itself holds no
  // Context, only its provider.
  private final Provider<Context> contextProvider;

  // The Clock is injected, not read from the system, so whatever the provider returns is the only
  // source of time the view model receives here.
  private final Provider<Clock> clockProvider;

  public WaitingMemberViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<GenerateConfirmationCode> generateConfirmationCodeProvider,
      Provider<DurationFormat> durationFormatProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider, Provider<Context> contextProvider,
      Provider<Clock> clockProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authDeviceRepositoryProvider = authDeviceRepositoryProvider;
    this.generateConfirmationCodeProvider = generateConfirmationCodeProvider;
    this.durationFormatProvider = durationFormatProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public WaitingMemberViewModel get() {
    // Every dependency is fetched again on each call. For example, two get() calls make seven
    // provider calls each and yield two separate view models.
    return newInstance(savedStateHandleProvider.get(), authDeviceRepositoryProvider.get(), generateConfirmationCodeProvider.get(), durationFormatProvider.get(), dateTimeFormatProvider.get(), contextProvider.get(), clockProvider.get());
  }

  public static WaitingMemberViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthDeviceRepository> authDeviceRepositoryProvider,
      Provider<GenerateConfirmationCode> generateConfirmationCodeProvider,
      Provider<DurationFormat> durationFormatProvider,
      Provider<DateTimeFormat> dateTimeFormatProvider, Provider<Context> contextProvider,
      Provider<Clock> clockProvider) {
    return new WaitingMemberViewModel_Factory(savedStateHandleProvider, authDeviceRepositoryProvider, generateConfirmationCodeProvider, durationFormatProvider, dateTimeFormatProvider, contextProvider, clockProvider);
  }

  // The seven arguments go to the constructor positionally and unchecked. Two of them are
  // formatters that could be confused with each other, so their order must stay aligned with the
  // constructor.
  public static WaitingMemberViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthDeviceRepository authDeviceRepository,
      GenerateConfirmationCode generateConfirmationCode, DurationFormat durationFormat,
      DateTimeFormat dateTimeFormat, Context context, Clock clock) {
    return new WaitingMemberViewModel(savedStateHandle, authDeviceRepository, generateConfirmationCode, durationFormat, dateTimeFormat, context, clock);
  }
}
