package me.proton.core.challenge.domain.repository

import me.proton.core.challenge.domain.entity.ChallengeFrameDetails

/**
 * Storage behind ChallengeManager. A frame is found by its flow and its frame name together.
 */
interface ChallengeRepository {

    /** Adds the frame, or replaces the one of the same name. */
    suspend fun insertFrameDetails(frame: ChallengeFrameDetails)

    suspend fun getFramesByFlow(flow: String): List<ChallengeFrameDetails>

    suspend fun getFrame(flow: String, frame: String): ChallengeFrameDetails?

    suspend fun deleteFrames(flow: String)

    suspend fun deleteAll()
}
