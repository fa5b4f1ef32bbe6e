/*
 * Wraps a StepPreferences builder so that its single destination setting can be read and written
 * as a property inside a lambda. _create wraps the builder, the properties and clearDestination
 * forward to it, and _build turns it into an immutable message.
 */
package proton.android.authenticator.proto.preferences.steps

object StepPreferencesKt {
    @kotlin.OptIn(
        com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    )
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: proton.android.authenticator.proto.preferences.steps.StepPreferences.Builder
    ) {
        /**
         * The private constructor forces use of _create, and PublishedApi lets the public inline
         * builders in other modules reach it.
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: proton.android.authenticator.proto.preferences.steps.StepPreferences.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): proton.android.authenticator.proto.preferences.steps.StepPreferences = _builder.build()

        var destination: proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination
            @JvmName("getDestination")
            get() = _builder.getDestination()
            @JvmName("setDestination")
            set(value) {
                _builder.setDestination(value)
            }
        /**
         * A numeric view of the same field as destination; it can carry enum numbers that have no
         * StepPreferencesDestination constant.
         */
        var destinationValue: kotlin.Int
            @JvmName("getDestinationValue")
            get() = _builder.getDestinationValue()
            @JvmName("setDestinationValue")
            set(value) {
                _builder.setDestinationValue(value)
            }
        fun clearDestination() {
            _builder.clearDestination()
        }
    }
}
