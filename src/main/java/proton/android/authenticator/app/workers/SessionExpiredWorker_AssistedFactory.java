/*
 * Declares the assisted factory for SessionExpiredWorker. Callers supply the Context and
 * WorkerParameters.
 */
package proton.android.authenticator.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SessionExpiredWorker_AssistedFactory extends WorkerAssistedFactory<SessionExpiredWorker> {
}
