package me.proton.core.configuration

/**
 * Where the library reaches the API: its base URL and hosts, the human-verification page, the proxy token, and whether
 * the default certificate pins apply.
 *
 * [fromClass] starts from the values compiled in [EnvironmentConfigurationDefaults]; a setting of the same name
 * overrides each: the system property `environment.<name>` (e.g. `-Denvironment.baseUrl=http://127.0.0.1:8080`),
 * which is how runs and tests point the app at a server on this machine without a code change.
 */
data class EnvironmentConfiguration(
    val host: String,
    val proxyToken: String,
    val apiPrefix: String,
    val baseUrl: String,
    val apiHost: String,
    val hv3Host: String,
    val hv3Url: String,
    val useDefaultPins: Boolean
) {

    companion object {
        /**
         * Prepended to each field name, e.g. field baseUrl is read from environment.baseUrl.
         */
        const val SETTING_PREFIX = "environment."

        fun fromClass(
            defaults: Class<*> = EnvironmentConfigurationDefaults::class.java,
            setting: (String) -> String? = { System.getProperty(SETTING_PREFIX + it) }
        ): EnvironmentConfiguration {
            // Every public field of defaults is a setting name, and a setting that is present wins
            // over the field. get(null) reads static fields only and throws for instance fields.
            val values = defaults.fields.associate { it.name to (setting(it.name) ?: it.get(null)) }
            return fromMap(values)
        }

        /** Values by field name; a missing one keeps its default. Booleans may be given as text or as 0/1. */
        fun fromMap(values: Map<String, Any?>): EnvironmentConfiguration {
            // Any non-null value is used through toString(), e.g. a Long 8080 becomes "8080". Only
            // an absent or null entry keeps the default.
            fun text(name: String, default: String) = values[name]?.toString() ?: default
            // A Number is true unless it is 0, which covers the Long a provider row gives. Text
            // must be exactly "true" or "false": toBooleanStrict throws IllegalArgumentException
            // for "1" or "TRUE".
            val pins = when (val value = values["useDefaultPins"]) {
                null -> EnvironmentConfigurationDefaults.useDefaultPins
                is Boolean -> value
                is Number -> value.toInt() != 0
                else -> value.toString().toBooleanStrict()
            }
            return EnvironmentConfiguration(
                host = text("host", EnvironmentConfigurationDefaults.host),
                proxyToken = text("proxyToken", EnvironmentConfigurationDefaults.proxyToken),
                apiPrefix = text("apiPrefix", EnvironmentConfigurationDefaults.apiPrefix),
                baseUrl = text("baseUrl", EnvironmentConfigurationDefaults.baseUrl),
                apiHost = text("apiHost", EnvironmentConfigurationDefaults.apiHost),
                hv3Host = text("hv3Host", EnvironmentConfigurationDefaults.hv3Host),
                hv3Url = text("hv3Url", EnvironmentConfigurationDefaults.hv3Url),
                useDefaultPins = pins
            )
        }
    }
}
