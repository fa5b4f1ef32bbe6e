/*
 * A WorkManager job that passes the user id from its input data to the remote toggle fetch, and
 * returns whatever Result runWork builds from that call.
 */
package me.proton.core.featureflag.data.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import me.proton.core.featureflag.domain.usecase.FetchUnleashTogglesRemote

/** Fetches the rollout toggles of its user. */
class FetchUnleashTogglesWorker @AssistedInject constructor(
    @Assisted ctx: Context,
    @Assisted param: WorkerParameters,
    private val fetchUnleashTogglesRemote: FetchUnleashTogglesRemote
) : CoroutineWorker(ctx, param) {

    /**
     * The fetch is wrapped in runWork, which turns its outcome into the Result that WorkManager
     * acts on.
     */
    override suspend fun doWork(): Result = runWork { fetchUnleashTogglesRemote(inputData.userId) }
}
