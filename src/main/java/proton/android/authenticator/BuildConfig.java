package proton.android.authenticator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "proton.android.authenticator";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "playProd";

  public static final String FLAVOR_env = "prod";

  public static final String FLAVOR_version = "play";

  public static final int VERSION_CODE = 10102000;

  public static final String VERSION_NAME = "1.1.2";

  public static final String SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@sentry.example/SENTRY_PROJECT_ID";
}
