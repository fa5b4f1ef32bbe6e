package me.proton.core.observability.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * A factory to create ObservabilityWorker
 */
@AssistedFactory
public interface ObservabilityWorker_AssistedFactory extends WorkerAssistedFactory<ObservabilityWorker> {
}
