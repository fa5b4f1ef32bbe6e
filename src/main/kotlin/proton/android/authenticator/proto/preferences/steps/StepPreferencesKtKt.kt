/*
 * Builds StepPreferences messages from a lambda, either starting from scratch or by copying an
 * existing message.
 */
package proton.android.authenticator.proto.preferences.steps

@kotlin.jvm.JvmName("_initializestepPreferences")
inline fun stepPreferences(block: proton.android.authenticator.proto.preferences.steps.StepPreferencesKt.Dsl.() -> kotlin.Unit): proton.android.authenticator.proto.preferences.steps.StepPreferences =
  proton.android.authenticator.proto.preferences.steps.StepPreferencesKt.Dsl._create(proton.android.authenticator.proto.preferences.steps.StepPreferences.newBuilder()).apply { block() }._build()
/**
 * Starts from this message's values through toBuilder, so a block that sets nothing returns a
 * message equal to the original, and the original is left unchanged.
 */
inline fun proton.android.authenticator.proto.preferences.steps.StepPreferences.copy(block: proton.android.authenticator.proto.preferences.steps.StepPreferencesKt.Dsl.() -> kotlin.Unit): proton.android.authenticator.proto.preferences.steps.StepPreferences =
  proton.android.authenticator.proto.preferences.steps.StepPreferencesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
