/*
 * Declares the assisted factory through which Dagger creates EventWorker from the Context and
 * WorkerParameters known only at run time.
 */
package me.proton.core.eventmanager.data.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface EventWorker_AssistedFactory extends WorkerAssistedFactory<EventWorker> {
}
