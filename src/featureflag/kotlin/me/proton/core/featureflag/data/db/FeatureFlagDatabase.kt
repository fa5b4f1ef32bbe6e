package me.proton.core.featureflag.data.db

import me.proton.core.data.room.db.Database

/** The database that holds [me.proton.core.featureflag.data.entity.FeatureFlagEntity]. */
interface FeatureFlagDatabase : Database {
    /**
     * The dao for FeatureFlagEntity rows, keyed by user and feature id.
     */
    fun featureFlagDao(): FeatureFlagDao
}
