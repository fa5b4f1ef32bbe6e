/*
 * Declares the assisted factory that makes a RefreshUserWorker from a Context and WorkerParameters
 * supplied at run time.
 */
package me.proton.core.accountmanager.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RefreshUserWorker_AssistedFactory extends WorkerAssistedFactory<RefreshUserWorker> {
}
