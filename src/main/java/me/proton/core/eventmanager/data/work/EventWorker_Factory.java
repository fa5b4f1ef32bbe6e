/*
 * Builds EventWorker objects from a Context and WorkerParameters given per call, plus an
 * EventManagerProvider taken from an injected provider. It does not implement Factory, because its
 * get needs the two run-time arguments. It is reached through EventWorker_AssistedFactory_Impl.
 */
package me.proton.core.eventmanager.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.eventmanager.domain.EventManagerProvider;

public final class EventWorker_Factory {
  private final Provider<EventManagerProvider> eventManagerProvider;

  public EventWorker_Factory(Provider<EventManagerProvider> eventManagerProvider) {
    this.eventManagerProvider = eventManagerProvider;
  }

  public EventWorker get(Context context, WorkerParameters workerParams) {
    // The EventManagerProvider is resolved anew for each worker, while the context and parameters
    // pass straight through.
    return newInstance(context, workerParams, eventManagerProvider.get());
  }

  public static EventWorker_Factory create(Provider<EventManagerProvider> eventManagerProvider) {
    return new EventWorker_Factory(eventManagerProvider);
  }

  /**
   * Parameter order must track EventWorker's constructor, because get passes its values by
   * position.
   */
  public static EventWorker newInstance(Context context, WorkerParameters workerParams,
      EventManagerProvider eventManagerProvider) {
    return new EventWorker(context, workerParams, eventManagerProvider);
  }
}
