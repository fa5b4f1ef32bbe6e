/*
 * Room type converters. Ids are stored as their bare string and a Product as its enum name. String
 * lists, int lists and string-to-boolean maps are stored as JSON text from the default Json
 * instance. Every converter maps null to null in both directions.
 */
package me.proton.core.data.room.db

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionId

/**
 * Room type converters shared by the library's databases: ids as their string, lists and maps as JSON.
 */
class CommonConverters {

    @TypeConverter
    fun fromUserIdToString(value: UserId?): String? = value?.id

    @TypeConverter
    fun fromStringToUserId(value: String?): UserId? = value?.let(::UserId)

    @TypeConverter
    fun fromSessionIdToString(value: SessionId?): String? = value?.id

    @TypeConverter
    fun fromStringToSessionId(value: String?): SessionId? = value?.let(::SessionId)

    @TypeConverter
    fun fromProductToString(value: Product?): String? = value?.name

    /**
     * Product.valueOf throws IllegalArgumentException when the stored name is not a current
     * constant of the enum.
     */
    @TypeConverter
    fun fromStringToProduct(value: String?): Product? = value?.let { Product.valueOf(it) }

    @TypeConverter
    fun fromListOfStringToString(value: List<String>?): String? =
        value?.let { json.encodeToString(stringList, it) }

    /**
     * Decoding throws on text that is not a JSON array of strings; for example, ["a","b"] reads
     * back as listOf("a", "b").
     */
    @TypeConverter
    fun fromStringToListOfString(value: String?): List<String>? = value?.let { json.decodeFromString(stringList, it) }

    @TypeConverter
    fun fromListOfIntToString(value: List<Int>?): String? = value?.let { json.encodeToString(intList, it) }

    @TypeConverter
    fun fromStringToListOfInt(value: String?): List<Int>? = value?.let { json.decodeFromString(intList, it) }

    /**
     * For example, mapOf("a" to true) is stored as {"a":true}.
     */
    @TypeConverter
    fun fromMapOfStringBooleanToString(value: Map<String, Boolean>?): String? =
        value?.let { json.encodeToString(stringBooleanMap, it) }

    @TypeConverter
    fun fromStringToMapOfStringBoolean(value: String?): Map<String, Boolean>? =
        value?.let { json.decodeFromString(stringBooleanMap, it) }

    /**
     * The serializers are built once and shared by every converter instance.
     */
    private companion object {
        /**
         * The default, strict Json configuration, so malformed text makes decoding throw
         * SerializationException.
         */
        val json = Json
        val stringList = ListSerializer(String.serializer())
        val intList = ListSerializer(Int.serializer())
        val stringBooleanMap = MapSerializer(String.serializer(), Boolean.serializer())
    }
}
