package me.proton.core.challenge.domain

import me.proton.core.challenge.domain.entity.ChallengeFrameDetails

/** Keeps what the inputs of a flow recorded until the flow sends it. */
interface ChallengeManager {

    /**
     * Replaces any frame of the same flow and name, so only the latest record of an input is kept.
     */
    suspend fun addOrUpdateFrameToFlow(frame: ChallengeFrameDetails)

    suspend fun getFramesByFlowName(flow: String): List<ChallengeFrameDetails>

    /**
     * Null when no frame of that name was recorded for the flow.
     */
    suspend fun getFrameByFlowAndFrameName(flow: String, frame: String): ChallengeFrameDetails?

    /** Forgets what the flow recorded, when it starts again. */
    suspend fun resetFlow(flow: String)

    suspend fun resetAllFlows()
}
