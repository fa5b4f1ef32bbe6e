/*
 * Builds KeyWorker instances from a per-call Context and WorkerParameters plus two stored
 * providers, for key creation and key retrieval. get resolves both providers and passes all four
 * values to newInstance. newInstance calls the KeyWorker constructor with the runtime arguments
 * first.
 */
package proton.android.authenticator.app.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.keys.usecases.CreateKeyUseCase;
import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase;

public final class KeyWorker_Factory {
  /**
   * Stored at construction and resolved again on every get call.
   */
  private final Provider<CreateKeyUseCase> createKeyUseCaseProvider;

  private final Provider<GetKeyUseCase> getKeyUseCaseProvider;

  public KeyWorker_Factory(Provider<CreateKeyUseCase> createKeyUseCaseProvider,
      Provider<GetKeyUseCase> getKeyUseCaseProvider) {
    this.createKeyUseCaseProvider = createKeyUseCaseProvider;
    this.getKeyUseCaseProvider = getKeyUseCaseProvider;
  }

  /**
   * Each call yields a new KeyWorker. The create-key provider is queried before the get-key
   * provider, matching the constructor's parameter order.
   */
  public KeyWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, createKeyUseCaseProvider.get(), getKeyUseCaseProvider.get());
  }

  public static KeyWorker_Factory create(Provider<CreateKeyUseCase> createKeyUseCaseProvider,
      Provider<GetKeyUseCase> getKeyUseCaseProvider) {
    return new KeyWorker_Factory(createKeyUseCaseProvider, getKeyUseCaseProvider);
  }

  /**
   * Skips the providers entirely. The caller must supply already resolved use cases.
   */
  public static KeyWorker newInstance(Context context, WorkerParameters workerParams,
      CreateKeyUseCase createKeyUseCase, GetKeyUseCase getKeyUseCase) {
    return new KeyWorker(context, workerParams, createKeyUseCase, getKeyUseCase);
  }
}
