/*
 * Marks the Dagger assisted factory that Hilt's WorkManager integration calls to build
 * SubscribePurchaseWorker instances.
 */
package me.proton.core.plan.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SubscribePurchaseWorker_AssistedFactory extends WorkerAssistedFactory<SubscribePurchaseWorker> {
}
