package me.proton.core.auth.data.api

import android.content.Context
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.domain.entity.Product

/** What the inputs of a flow recorded, for the API's bot check ([product]'s frames by name); null: nothing recorded. */
internal fun List<ChallengeFrameDetails>.toChallengePayload(product: Product, context: Context): Map<String, JsonElement>? =
    takeIf { it.isNotEmpty() }?.associate { frame ->
        "${product.name.lowercase()}-${frame.challengeFrame}" to JsonObject(
            mapOf(
                "v" to JsonPrimitive("2.0.0"),
                "appLang" to JsonPrimitive(context.resources.configuration.locales[0].language),
                "timezone" to JsonPrimitive(java.util.TimeZone.getDefault().id),
                "frame" to JsonObject(mapOf("name" to JsonPrimitive(frame.challengeFrame))),
                "keydown" to JsonArray(frame.keys.map(::JsonPrimitive)),
                "paste" to JsonArray(frame.paste.map(::JsonPrimitive)),
                "copy" to JsonArray(frame.copy.map(::JsonPrimitive)),
                "click" to JsonPrimitive(frame.clicks),
                "time" to JsonArray(frame.focusTime.map(::JsonPrimitive))
            )
        )
    }
