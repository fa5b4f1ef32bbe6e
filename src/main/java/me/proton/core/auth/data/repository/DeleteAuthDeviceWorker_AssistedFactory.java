/*
 * Assisted factory contract that builds DeleteAuthDeviceWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.auth.data.repository;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeleteAuthDeviceWorker_AssistedFactory extends WorkerAssistedFactory<DeleteAuthDeviceWorker> {
}
