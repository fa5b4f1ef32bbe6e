/*
 * Declares the assisted factory through which the Hilt worker factory builds
 * RecoverInactivePrivateKeysWorker from a context and worker parameters.
 */
package me.proton.core.userrecovery.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RecoverInactivePrivateKeysWorker_AssistedFactory extends WorkerAssistedFactory<RecoverInactivePrivateKeysWorker> {
}
