/*
 * Entry points for building settings messages from a lambda: one starts from an empty builder, the
 * other from an existing message, and both run the block on a Dsl wrapper before building.
 */
package proton.android.authenticator.proto.preferences.settings

@kotlin.jvm.JvmName("_initializesettingsPreferences")
inline fun settingsPreferences(block: proton.android.authenticator.proto.preferences.settings.SettingsPreferencesKt.Dsl.() -> kotlin.Unit): proton.android.authenticator.proto.preferences.settings.SettingsPreferences =
  proton.android.authenticator.proto.preferences.settings.SettingsPreferencesKt.Dsl._create(proton.android.authenticator.proto.preferences.settings.SettingsPreferences.newBuilder()).apply { block() }._build()
/**
 * toBuilder starts from this message's values, so only the fields set in the block change;
 * prefs.copy { isSyncEnabled = true } returns a new message with every other setting kept, and
 * prefs itself is left unchanged.
 */
inline fun proton.android.authenticator.proto.preferences.settings.SettingsPreferences.copy(block: proton.android.authenticator.proto.preferences.settings.SettingsPreferencesKt.Dsl.() -> kotlin.Unit): proton.android.authenticator.proto.preferences.settings.SettingsPreferences =
  proton.android.authenticator.proto.preferences.settings.SettingsPreferencesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Declared on the OrBuilder interface, so it works on both built messages and builders.
 */
val proton.android.authenticator.proto.preferences.settings.SettingsPreferencesOrBuilder.installationTimeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasInstallationTime()) getInstallationTime() else null
