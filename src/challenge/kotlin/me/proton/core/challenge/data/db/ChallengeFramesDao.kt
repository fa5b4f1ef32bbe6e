/*
 * Room queries over the challenge frame table that read, delete or update rows by flow name, or by
 * flow and frame name. Inserts are inherited from BaseDao.
 */
package me.proton.core.challenge.data.db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.challenge.data.entity.ChallengeFrameEntity
import me.proton.core.data.room.db.BaseDao

@Dao
abstract class ChallengeFramesDao : BaseDao<ChallengeFrameEntity>() {

    /**
     * Unlike the suspend reads, this is a Flow that Room re-queries whenever the table changes.
     */
    @Query("SELECT * FROM ChallengeFrameEntity")
    internal abstract fun getAll(): Flow<List<ChallengeFrameEntity>>

    @Query("SELECT * FROM ChallengeFrameEntity WHERE flow = :flow")
    internal abstract suspend fun getByFlow(flow: String): List<ChallengeFrameEntity>

    /**
     * Null when the flow has no frame of that name.
     */
    @Query("SELECT * FROM ChallengeFrameEntity WHERE flow = :flow AND challengeFrame = :frame")
    internal abstract suspend fun getByFlowAndFrame(flow: String, frame: String): ChallengeFrameEntity?

    @Query("DELETE FROM ChallengeFrameEntity")
    internal abstract suspend fun deleteAll()

    @Query("DELETE FROM ChallengeFrameEntity WHERE flow = :flow")
    internal abstract suspend fun deleteByFlow(flow: String)

    /**
     * Matches on flow alone, so the same values are written to every frame row of that flow.
     */
    @Query("UPDATE ChallengeFrameEntity SET focusTime = :focusTime, clicks = :clicks, copy = :copy, paste = :paste, keys = :keys WHERE flow = :flow")
    internal abstract suspend fun updateFrame(
        flow: String,
        focusTime: Long,
        clicks: Int,
        copy: List<String>,
        paste: List<String>,
        keys: List<Char>
    )
}
