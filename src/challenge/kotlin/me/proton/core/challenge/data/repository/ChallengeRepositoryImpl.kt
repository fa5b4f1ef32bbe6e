/*
 * Implements ChallengeRepository on the challenge frames DAO. It maps domain frame details to
 * table rows on write and back on read, and sends lookups and deletes straight to the DAO's
 * flow-based queries.
 */
package me.proton.core.challenge.data.repository

import javax.inject.Inject
import me.proton.core.challenge.data.db.ChallengeDatabase
import me.proton.core.challenge.data.entity.ChallengeFrameEntity
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.challenge.domain.repository.ChallengeRepository

class ChallengeRepositoryImpl @Inject constructor(
    db: ChallengeDatabase
) : ChallengeRepository {

    /**
     * Fetched once at construction; every call below uses this DAO.
     */
    private val dao = db.challengeFramesDao()

    override suspend fun insertFrameDetails(frame: ChallengeFrameDetails) {
        dao.insertOrUpdate(frame.toEntity())
    }

    override suspend fun getFramesByFlow(flow: String): List<ChallengeFrameDetails> =
        dao.getByFlow(flow).map { it.toFrameDetails() }

    override suspend fun getFrame(flow: String, frame: String): ChallengeFrameDetails? =
        dao.getByFlowAndFrame(flow, frame)?.toFrameDetails()

    override suspend fun deleteFrames(flow: String) = dao.deleteByFlow(flow)

    override suspend fun deleteAll() = dao.deleteAll()

    private fun ChallengeFrameDetails.toEntity() =
        ChallengeFrameEntity(challengeFrame, flow, focusTime, clicks, copy, paste, keys)

    /**
     * The constructor orders differ: rows take the frame name before the flow, and details take
     * the flow first. Each mapper lists its arguments to match.
     */
    private fun ChallengeFrameEntity.toFrameDetails() =
        ChallengeFrameDetails(flow, challengeFrame, focusTime, clicks, copy, paste, keys)
}
