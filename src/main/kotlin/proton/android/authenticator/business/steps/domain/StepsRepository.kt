package proton.android.authenticator.business.steps.domain

import kotlinx.coroutines.flow.Flow

/**
 * find emits the current step and later changes; save may throw IOException on write failure.
 */
interface StepsRepository {

    /**
     * Keeps emitting while collected; new steps arrive as they are saved.
     */
    fun find(): Flow<Step>

    suspend fun save(step: Step)

}
