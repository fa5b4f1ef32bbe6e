/*
 * Declares the assisted factory type that creates DeletePushWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.push.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeletePushWorker_AssistedFactory extends WorkerAssistedFactory<DeletePushWorker> {
}
