package me.proton.core.usersettings.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * A factory for injecting a {@link UpdateUserSettingsWorker} inside a Hilt or Dagger component.
 */
@AssistedFactory
public interface UpdateUserSettingsWorker_AssistedFactory extends WorkerAssistedFactory<UpdateUserSettingsWorker> {
}
