package proton.android.authenticator.shared.common.domain.configs

/**
 * What the app's build says about it.
 */
interface AppConfig {
    /** The app's version, `x.y.z`. */
    val versionName: String
}
