/*
 * Declares the assisted factory type that creates FetchPushesWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.push.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FetchPushesWorker_AssistedFactory extends WorkerAssistedFactory<FetchPushesWorker> {
}
