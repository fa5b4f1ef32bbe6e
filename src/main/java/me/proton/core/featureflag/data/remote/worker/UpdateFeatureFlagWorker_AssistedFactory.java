/*
 * Declares the assisted factory type that builds an UpdateFeatureFlagWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.featureflag.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateFeatureFlagWorker_AssistedFactory extends WorkerAssistedFactory<UpdateFeatureFlagWorker> {
}
