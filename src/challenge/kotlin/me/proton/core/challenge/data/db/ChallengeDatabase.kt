package me.proton.core.challenge.data.db

import me.proton.core.data.room.db.Database

/** The database that holds [me.proton.core.challenge.data.entity.ChallengeFrameEntity]. */
interface ChallengeDatabase : Database {
    /**
     * The repository fetches this DAO once, when it is built.
     */
    fun challengeFramesDao(): ChallengeFramesDao
}
