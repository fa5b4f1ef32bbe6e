/*
 * Wraps a mutable SettingsPreferences builder in a receiver type so that settings can be read and
 * written as plain properties inside a lambda. Control enters through the companion's _create,
 * which takes a builder. Every getter, setter and clear call then forwards to that one builder, so
 * they all share its state. _build ends the sequence by producing an immutable
 * SettingsPreferences. Enum settings are exposed both as a typed enum and as its raw Int number,
 * and the installation timestamp also offers a presence check.
 */
package proton.android.authenticator.proto.preferences.settings

object SettingsPreferencesKt {
    @kotlin.OptIn(
        com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    )
    /**
     * ProtoDslMarker is a DslMarker annotation, so inside nested lambdas with Dsl receivers,
     * members of an outer receiver cannot be called implicitly, which keeps a setting from being
     * written to the wrong message.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: proton.android.authenticator.proto.preferences.settings.SettingsPreferences.Builder
    ) {
        /**
         * The constructor is private, so instances come only from _create; PublishedApi lets the
         * public inline builders call this internal function, because their bodies are copied into
         * callers.
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: proton.android.authenticator.proto.preferences.settings.SettingsPreferences.Builder): Dsl = Dsl(builder)
        }

        /**
         * builder.build() returns a new immutable message, so changes made through this Dsl
         * afterwards do not alter a message that was already built.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): proton.android.authenticator.proto.preferences.settings.SettingsPreferences = _builder.build()

        /**
         * The property holds no value of its own: get and set go straight to the builder, so a
         * value set earlier in a block is what a later get returns.
         */
        var isSyncEnabled: kotlin.Boolean
            /**
             * JvmName keeps the JVM getter name getIsSyncEnabled; for an is-prefixed property
             * Kotlin would otherwise name the getter isSyncEnabled.
             */
            @JvmName("getIsSyncEnabled")
            get() = _builder.getIsSyncEnabled()
            @JvmName("setIsSyncEnabled")
            set(value) {
                _builder.setIsSyncEnabled(value)
            }
        fun clearIsSyncEnabled() {
            _builder.clearIsSyncEnabled()
        }

        /**
         * appLockType and appLockTypeValue are two views of one field: setting either one changes
         * what the other returns, and clearAppLockType resets both.
         */
        var appLockType: proton.android.authenticator.proto.preferences.settings.SettingsPreferencesAppLockType
            @JvmName("getAppLockType")
            get() = _builder.getAppLockType()
            @JvmName("setAppLockType")
            set(value) {
                _builder.setAppLockType(value)
            }
        /**
         * The Int form passes the enum's wire number through unchanged, so it can hold numbers
         * that have no matching SettingsPreferencesAppLockType constant, which the typed getter
         * cannot report exactly.
         */
        var appLockTypeValue: kotlin.Int
            @JvmName("getAppLockTypeValue")
            get() = _builder.getAppLockTypeValue()
            @JvmName("setAppLockTypeValue")
            set(value) {
                _builder.setAppLockTypeValue(value)
            }
        fun clearAppLockType() {
            _builder.clearAppLockType()
        }

        var isHideCodesEnabled: kotlin.Boolean
            @JvmName("getIsHideCodesEnabled")
            get() = _builder.getIsHideCodesEnabled()
            @JvmName("setIsHideCodesEnabled")
            set(value) {
                _builder.setIsHideCodesEnabled(value)
            }
        fun clearIsHideCodesEnabled() {
            _builder.clearIsHideCodesEnabled()
        }

        var themeType: proton.android.authenticator.proto.preferences.settings.SettingsPreferencesThemeType
            @JvmName("getThemeType")
            get() = _builder.getThemeType()
            @JvmName("setThemeType")
            set(value) {
                _builder.setThemeType(value)
            }
        var themeTypeValue: kotlin.Int
            @JvmName("getThemeTypeValue")
            get() = _builder.getThemeTypeValue()
            @JvmName("setThemeTypeValue")
            set(value) {
                _builder.setThemeTypeValue(value)
            }
        fun clearThemeType() {
            _builder.clearThemeType()
        }

        var searchBarType: proton.android.authenticator.proto.preferences.settings.SettingsPreferencesSearchBarType
            @JvmName("getSearchBarType")
            get() = _builder.getSearchBarType()
            @JvmName("setSearchBarType")
            set(value) {
                _builder.setSearchBarType(value)
            }
        var searchBarTypeValue: kotlin.Int
            @JvmName("getSearchBarTypeValue")
            get() = _builder.getSearchBarTypeValue()
            @JvmName("setSearchBarTypeValue")
            set(value) {
                _builder.setSearchBarTypeValue(value)
            }
        fun clearSearchBarType() {
            _builder.clearSearchBarType()
        }

        var digitType: proton.android.authenticator.proto.preferences.settings.SettingsPreferencesDigitType
            @JvmName("getDigitType")
            get() = _builder.getDigitType()
            @JvmName("setDigitType")
            set(value) {
                _builder.setDigitType(value)
            }
        var digitTypeValue: kotlin.Int
            @JvmName("getDigitTypeValue")
            get() = _builder.getDigitTypeValue()
            @JvmName("setDigitTypeValue")
            set(value) {
                _builder.setDigitTypeValue(value)
            }
        fun clearDigitType() {
            _builder.clearDigitType()
        }

        var isCodeChangeAnimationEnabled: kotlin.Boolean
            @JvmName("getIsCodeChangeAnimationEnabled")
            get() = _builder.getIsCodeChangeAnimationEnabled()
            @JvmName("setIsCodeChangeAnimationEnabled")
            set(value) {
                _builder.setIsCodeChangeAnimationEnabled(value)
            }
        fun clearIsCodeChangeAnimationEnabled() {
            _builder.clearIsCodeChangeAnimationEnabled()
        }

        var isPassBannerDismissed: kotlin.Boolean
            @JvmName("getIsPassBannerDismissed")
            get() = _builder.getIsPassBannerDismissed()
            @JvmName("setIsPassBannerDismissed")
            set(value) {
                _builder.setIsPassBannerDismissed(value)
            }
        fun clearIsPassBannerDismissed() {
            _builder.clearIsPassBannerDismissed()
        }

        var isFirstRun: kotlin.Boolean
            @JvmName("getIsFirstRun")
            get() = _builder.getIsFirstRun()
            @JvmName("setIsFirstRun")
            set(value) {
                _builder.setIsFirstRun(value)
            }
        fun clearIsFirstRun() {
            _builder.clearIsFirstRun()
        }

        /**
         * When the field is unset, the getter returns a default Timestamp rather than null, so
         * code that must tell an unset value from a zero time should use hasInstallationTime or
         * installationTimeOrNull.
         */
        var installationTime: com.google.protobuf.Timestamp
            @JvmName("getInstallationTime")
            get() = _builder.getInstallationTime()
            @JvmName("setInstallationTime")
            set(value) {
                _builder.setInstallationTime(value)
            }
        fun clearInstallationTime() {
            _builder.clearInstallationTime()
        }
        /**
         * @return Whether the installationTime field is set.
         */
        fun hasInstallationTime(): kotlin.Boolean {
            return _builder.hasInstallationTime()
        }
        /**
         * As a member extension this is visible only where a Dsl is the receiver, such as inside
         * the settingsPreferences or copy lambdas; it delegates to the top-level
         * installationTimeOrNull on the builder, which yields null when the field is unset.
         */
        val SettingsPreferencesKt.Dsl.installationTimeOrNull: com.google.protobuf.Timestamp?
            get() = this._builder.installationTimeOrNull
    }
}
