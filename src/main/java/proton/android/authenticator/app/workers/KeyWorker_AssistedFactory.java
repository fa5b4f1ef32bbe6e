/*
 * Declares the assisted factory for KeyWorker. Callers pass the Context and WorkerParameters.
 */
package proton.android.authenticator.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface KeyWorker_AssistedFactory extends WorkerAssistedFactory<KeyWorker> {
}
