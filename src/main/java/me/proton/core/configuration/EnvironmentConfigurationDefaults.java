/*
 * Holds fixed default values for the environment configuration: base URL, API prefix, host names,
 * the proxy token, whether default pins are used, and the verification URL and host.
 */
package me.proton.core.configuration;

public class EnvironmentConfigurationDefaults {
    public static final String baseUrl = "https://authenticator-api.vendor.example";
    public static final String apiPrefix = "authenticator-api";
    public static final String host = "vendor.example";
    public static final String apiHost = "authenticator-api.vendor.example";
    public static final String proxyToken = "";
    /**
     * A boxed Boolean rather than a primitive, so readers get an object.
     */
    public static final Boolean useDefaultPins = true;
    public static final String hv3Url = "https://verify.vendor.example";
    public static final String hv3Host = "verify.vendor.example";
}
