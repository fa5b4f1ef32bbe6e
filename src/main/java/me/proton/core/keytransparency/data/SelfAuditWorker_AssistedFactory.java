/*
 * Declares the factory type that creates SelfAuditWorker instances from a Context and
 * WorkerParameters.
 */
package me.proton.core.keytransparency.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SelfAuditWorker_AssistedFactory extends WorkerAssistedFactory<SelfAuditWorker> {
}
