/*
 * Declares the assisted factory type that builds a FetchUnleashTogglesWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.featureflag.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FetchUnleashTogglesWorker_AssistedFactory extends WorkerAssistedFactory<FetchUnleashTogglesWorker> {
}
