package me.proton.core.usersettings.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * A factory for injecting a {@link FetchUserSettingsWorker} inside a Hilt or Dagger component.
 */
@AssistedFactory
public interface FetchUserSettingsWorker_AssistedFactory extends WorkerAssistedFactory<FetchUserSettingsWorker> {
}
