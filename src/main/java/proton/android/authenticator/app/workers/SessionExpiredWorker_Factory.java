/*
 * Builds SessionExpiredWorker instances from a per-call Context and WorkerParameters plus four
 * stored providers. These cover the account manager, settings observation, entry unsyncing and
 * settings update. get resolves all four providers and forwards them with the runtime arguments to
 * newInstance. newInstance calls the SessionExpiredWorker constructor in the same positional
 * order.
 */
package proton.android.authenticator.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;

import proton.android.authenticator.features.shared.entries.usecases.UnsyncEntriesUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase;

public final class SessionExpiredWorker_Factory {
  /**
   * Each provider maps to one SessionExpiredWorker constructor parameter, in order, and is
   * resolved anew on each get.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<UnsyncEntriesUseCase> unsyncEntriesUseCaseProvider;

  private final Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  public SessionExpiredWorker_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UnsyncEntriesUseCase> unsyncEntriesUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.unsyncEntriesUseCaseProvider = unsyncEntriesUseCaseProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
  }

  /**
   * Every call creates a new worker. The account manager is resolved first, then settings
   * observation, entry unsyncing and settings update, in that order.
   */
  public SessionExpiredWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, accountManagerProvider.get(), observeSettingsUseCaseProvider.get(), unsyncEntriesUseCaseProvider.get(), updateSettingsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the four providers without resolving any of
   * them.
   */
  public static SessionExpiredWorker_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UnsyncEntriesUseCase> unsyncEntriesUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider) {
    return new SessionExpiredWorker_Factory(accountManagerProvider, observeSettingsUseCaseProvider, unsyncEntriesUseCaseProvider, updateSettingsUseCaseProvider);
  }

  /**
   * Argument order must match the SessionExpiredWorker constructor exactly: the runtime arguments,
   * then the account manager, then the three use cases.
   */
  public static SessionExpiredWorker newInstance(Context context, WorkerParameters workerParams,
      AccountManager accountManager, ObserveSettingsUseCase observeSettingsUseCase,
      UnsyncEntriesUseCase unsyncEntriesUseCase, UpdateSettingsUseCase updateSettingsUseCase) {
    return new SessionExpiredWorker(context, workerParams, accountManager, observeSettingsUseCase, unsyncEntriesUseCase, updateSettingsUseCase);
  }
}
