/*
 * Registers the UpdateFeatureFlagWorker assisted factory in a map of worker factories, keyed by
 * the worker's fully qualified class name, so a lookup only finds it under that exact string.
 */
package me.proton.core.featureflag.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateFeatureFlagWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("me.proton.core.featureflag.data.remote.worker.UpdateFeatureFlagWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateFeatureFlagWorker_AssistedFactory factory);
}
