/*
 * Adds the SubscribePurchaseWorker assisted factory to Dagger's string-keyed map of worker
 * factories.
 */
package me.proton.core.plan.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SubscribePurchaseWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, since the map entry is found by
   * that name.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.plan.data.worker.SubscribePurchaseWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SubscribePurchaseWorker_AssistedFactory factory);
}
