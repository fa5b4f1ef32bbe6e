/*
 * Declares the assisted factory for BackupWorker. Callers pass the Context and WorkerParameters,
 * and Dagger supplies the rest.
 */
package proton.android.authenticator.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackupWorker_AssistedFactory extends WorkerAssistedFactory<BackupWorker> {
}
