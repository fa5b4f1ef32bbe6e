/*
 * Declares the assisted factory through which the Hilt worker factory builds
 * SetRecoverySecretWorker.
 */
package me.proton.core.userrecovery.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SetRecoverySecretWorker_AssistedFactory extends WorkerAssistedFactory<SetRecoverySecretWorker> {
}
