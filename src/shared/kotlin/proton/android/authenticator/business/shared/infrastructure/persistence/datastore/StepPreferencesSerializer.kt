/*
 * Serializes the steps preferences for DataStore: parseFrom reads the whole stream, and the
 * proto's own writeTo writes it back.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import proton.android.authenticator.proto.preferences.steps.StepPreferences

/**
 * Reads and writes the steps DataStore file. With no file yet the proto default applies: the onboarding step.
 */
object StepPreferencesSerializer : Serializer<StepPreferences> {

    override val defaultValue: StepPreferences = StepPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): StepPreferences = try {
        StepPreferences.parseFrom(input)
    } catch (error: InvalidProtocolBufferException) {
        // DataStore passes a CorruptionException on to readers of the data, or to the store's
        // corruption handler when one is set, instead of a raw protobuf error.
        throw CorruptionException("Cannot read step preferences", error)
    }

    override suspend fun writeTo(t: StepPreferences, output: OutputStream) {
        t.writeTo(output)
    }

}
