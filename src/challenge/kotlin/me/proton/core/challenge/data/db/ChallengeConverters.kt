package me.proton.core.challenge.data.db

import androidx.room.TypeConverter

/**
 * ['a', 'b'] is stored as "ab", and null stays null.
 */
class ChallengeConverters {

    /** The typed keys as one string. */
    @TypeConverter
    fun fromListOfCharToString(value: List<Char>?): String? = value?.joinToString(separator = "")
}
