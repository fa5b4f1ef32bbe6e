/*
 * Builds SyncWorker instances from a per-call Context and WorkerParameters plus two stored
 * providers, for observing entry models and for syncing them. get resolves both providers and
 * hands everything to newInstance. newInstance calls the SyncWorker constructor.
 */
package proton.android.authenticator.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase;
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase;

public final class SyncWorker_Factory {
  private final Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider;

  /**
   * Despite its name, this field holds a provider of SyncEntriesModelsUseCase.
   */
  private final Provider<SyncEntriesModelsUseCase> syncEntriesUseCaseProvider;

  public SyncWorker_Factory(Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<SyncEntriesModelsUseCase> syncEntriesUseCaseProvider) {
    this.observeEntryModelsUseCaseProvider = observeEntryModelsUseCaseProvider;
    this.syncEntriesUseCaseProvider = syncEntriesUseCaseProvider;
  }

  /**
   * Each call builds a new SyncWorker. The observe provider is resolved before the sync provider.
   */
  public SyncWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, observeEntryModelsUseCaseProvider.get(), syncEntriesUseCaseProvider.get());
  }

  public static SyncWorker_Factory create(
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<SyncEntriesModelsUseCase> syncEntriesUseCaseProvider) {
    return new SyncWorker_Factory(observeEntryModelsUseCaseProvider, syncEntriesUseCaseProvider);
  }

  /**
   * Argument order matches the SyncWorker constructor: the runtime arguments, then the observe use
   * case, then the sync use case.
   */
  public static SyncWorker newInstance(Context context, WorkerParameters workerParams,
      ObserveEntryModelsUseCase observeEntryModelsUseCase,
      SyncEntriesModelsUseCase syncEntriesModelsUseCase) {
    return new SyncWorker(context, workerParams, observeEntryModelsUseCase, syncEntriesModelsUseCase);
  }
}
