package proton.android.authenticator.business.logs.domain

import kotlinx.coroutines.flow.Flow

/**
 * Each emission carries the whole log as one list, not one line at a time.
 */
interface LogsRepository {

    /**
     * The lines of the app's log, oldest first.
     */
    fun find(): Flow<List<String>>

}
