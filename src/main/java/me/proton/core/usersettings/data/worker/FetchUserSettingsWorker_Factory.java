/*
 * Builds FetchUserSettingsWorker objects by combining two values known only at run time, the
 * Context and WorkerParameters, with a GetUserSettings use case taken from the graph. It
 * implements no Factory interface and is reached through the assisted factory implementation.
 */
package me.proton.core.usersettings.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.usersettings.domain.usecase.GetUserSettings;

/**
 * A creation factory for {@link FetchUserSettingsWorker} instances.
 */
public final class FetchUserSettingsWorker_Factory {
  private final Provider<GetUserSettings> getUserSettingsProvider;

  public FetchUserSettingsWorker_Factory(Provider<GetUserSettings> getUserSettingsProvider) {
    this.getUserSettingsProvider = getUserSettingsProvider;
  }

  /**
   * The GetUserSettings Provider is asked again for each worker built, while Context and
   * parameters come straight from the caller.
   */
  public FetchUserSettingsWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, getUserSettingsProvider.get());
  }

  public static FetchUserSettingsWorker_Factory create(
      Provider<GetUserSettings> getUserSettingsProvider) {
    return new FetchUserSettingsWorker_Factory(getUserSettingsProvider);
  }

  public static FetchUserSettingsWorker newInstance(Context context,
      WorkerParameters workerParameters, GetUserSettings getUserSettings) {
    return new FetchUserSettingsWorker(context, workerParameters, getUserSettings);
  }
}
