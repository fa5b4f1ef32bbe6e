/*
 * Supplies LogsMasterViewModel objects to Dagger. get() asks the stored provider for an
 * ObserveLogsUseCase and hands it to newInstance, which calls the view model constructor. create()
 * merely stores the provider, so no use case is resolved until get() runs.
 */
package proton.android.authenticator.features.logs.master.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.logs.master.usecases.ObserveLogsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogsMasterViewModel_Factory implements Factory<LogsMasterViewModel> {
  private final Provider<ObserveLogsUseCase> observeLogsUseCaseProvider;

  public LogsMasterViewModel_Factory(Provider<ObserveLogsUseCase> observeLogsUseCaseProvider) {
    this.observeLogsUseCaseProvider = observeLogsUseCaseProvider;
  }

  @Override
  public LogsMasterViewModel get() {
    // A new view model is constructed on every call. Whether the use case is shared between those
    // view models depends only on the provider.
    return newInstance(observeLogsUseCaseProvider.get());
  }

  public static LogsMasterViewModel_Factory create(
      Provider<ObserveLogsUseCase> observeLogsUseCaseProvider) {
    return new LogsMasterViewModel_Factory(observeLogsUseCaseProvider);
  }

  public static LogsMasterViewModel newInstance(ObserveLogsUseCase observeLogsUseCase) {
    return new LogsMasterViewModel(observeLogsUseCase);
  }
}
