/*
 * Declares the assisted factory type that builds a FetchFeatureIdsWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.featureflag.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FetchFeatureIdsWorker_AssistedFactory extends WorkerAssistedFactory<FetchFeatureIdsWorker> {
}
