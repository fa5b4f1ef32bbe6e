package proton.android.authenticator.shared.common.domain.configs

/**
 * What the build says about the running app.
 */
interface AppConfig {

    val applicationId: String

    /** The build flavor, e.g. playProd. */
    val flavor: String

    val isDebug: Boolean

    val sentryDsn: String

    /**
     * Paired with versionName; the build sets both.
     */
    val versionCode: Int

    val versionName: String

}
