package me.proton.core.push.data.local.db

import me.proton.core.data.room.db.Database

/** The database that holds [PushEntity]. */
interface PushDatabase : Database {
    /**
     * The DAO for the push rows of every user.
     */
    fun pushDao(): PushDao
}
