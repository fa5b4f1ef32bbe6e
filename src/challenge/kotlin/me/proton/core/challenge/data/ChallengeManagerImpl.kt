/*
 * Gives callers the ChallengeManager operations on challenge frames, each a one-line delegation to
 * ChallengeRepository with no extra logic. Frames are grouped by flow name, and a flow is reset by
 * deleting its frames.
 */
package me.proton.core.challenge.data

import javax.inject.Inject
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.challenge.domain.repository.ChallengeRepository

class ChallengeManagerImpl @Inject constructor(
    private val challengeRepository: ChallengeRepository
) : ChallengeManager {

    override suspend fun addOrUpdateFrameToFlow(frame: ChallengeFrameDetails) =
        challengeRepository.insertFrameDetails(frame)

    override suspend fun getFramesByFlowName(flow: String): List<ChallengeFrameDetails> =
        challengeRepository.getFramesByFlow(flow)

    override suspend fun getFrameByFlowAndFrameName(flow: String, frame: String): ChallengeFrameDetails? =
        challengeRepository.getFrame(flow, frame)

    /**
     * Removes only the named flow's frames; resetAllFlows clears the whole table.
     */
    override suspend fun resetFlow(flow: String) = challengeRepository.deleteFrames(flow)

    override suspend fun resetAllFlows() = challengeRepository.deleteAll()
}
