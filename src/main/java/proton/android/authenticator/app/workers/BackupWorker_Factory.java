/*
 * Builds BackupWorker instances by mixing two kinds of arguments. The Context and WorkerParameters
 * arrive per call, while the five use cases come from providers stored at construction. These
 * cover notification dispatch, entry model observation, backup generation, backup observation and
 * backup update. get resolves the five providers and forwards everything to newInstance, which
 * calls the BackupWorker constructor in the same positional order. The class does not implement
 * Dagger's Factory interface, because its get needs the two runtime arguments.
 */
package proton.android.authenticator.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase;
import proton.android.authenticator.features.shared.usecases.backups.GenerateBackupUseCase;
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase;
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase;
import proton.android.authenticator.features.shared.usecases.notifications.DispatchNotificationUseCase;

public final class BackupWorker_Factory {
  /**
   * Five providers, one per injected BackupWorker dependency. Each is resolved again on every get
   * call.
   */
  private final Provider<DispatchNotificationUseCase> dispatchNotificationUseCaseProvider;

  private final Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider;

  private final Provider<GenerateBackupUseCase> generateBackupUseCaseProvider;

  private final Provider<ObserveBackupUseCase> observeBackupUseCaseProvider;

  private final Provider<UpdateBackupUseCase> updateBackupUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so building the factory has no side
   * effects on the use cases.
   */
  public BackupWorker_Factory(
      Provider<DispatchNotificationUseCase> dispatchNotificationUseCaseProvider,
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<GenerateBackupUseCase> generateBackupUseCaseProvider,
      Provider<ObserveBackupUseCase> observeBackupUseCaseProvider,
      Provider<UpdateBackupUseCase> updateBackupUseCaseProvider) {
    this.dispatchNotificationUseCaseProvider = dispatchNotificationUseCaseProvider;
    this.observeEntryModelsUseCaseProvider = observeEntryModelsUseCaseProvider;
    this.generateBackupUseCaseProvider = generateBackupUseCaseProvider;
    this.observeBackupUseCaseProvider = observeBackupUseCaseProvider;
    this.updateBackupUseCaseProvider = updateBackupUseCaseProvider;
  }

  /**
   * Context and workerParams must come from the caller, normally WorkManager, because they are
   * specific to each run. Each call creates a new BackupWorker with freshly resolved use cases,
   * queried in constructor order.
   */
  public BackupWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, dispatchNotificationUseCaseProvider.get(), observeEntryModelsUseCaseProvider.get(), generateBackupUseCaseProvider.get(), observeBackupUseCaseProvider.get(), updateBackupUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, used when wiring the graph.
   */
  public static BackupWorker_Factory create(
      Provider<DispatchNotificationUseCase> dispatchNotificationUseCaseProvider,
      Provider<ObserveEntryModelsUseCase> observeEntryModelsUseCaseProvider,
      Provider<GenerateBackupUseCase> generateBackupUseCaseProvider,
      Provider<ObserveBackupUseCase> observeBackupUseCaseProvider,
      Provider<UpdateBackupUseCase> updateBackupUseCaseProvider) {
    return new BackupWorker_Factory(dispatchNotificationUseCaseProvider, observeEntryModelsUseCaseProvider, generateBackupUseCaseProvider, observeBackupUseCaseProvider, updateBackupUseCaseProvider);
  }

  /**
   * Takes fully resolved values and calls the BackupWorker constructor directly, with the two
   * runtime arguments first and then the five use cases in a fixed order.
   */
  public static BackupWorker newInstance(Context context, WorkerParameters workerParams,
      DispatchNotificationUseCase dispatchNotificationUseCase,
      ObserveEntryModelsUseCase observeEntryModelsUseCase,
      GenerateBackupUseCase generateBackupUseCase, ObserveBackupUseCase observeBackupUseCase,
      UpdateBackupUseCase updateBackupUseCase) {
    return new BackupWorker(context, workerParams, dispatchNotificationUseCase, observeEntryModelsUseCase, generateBackupUseCase, observeBackupUseCase, updateBackupUseCase);
  }
}
