/*
 * Exposes build constants through the AppConfig interface, so other code reads build data without
 * touching BuildConfig. Each value is copied once when the instance is constructed and never
 * changes. The constructor takes no arguments.
 */
package proton.android.authenticator.app.configs

import javax.inject.Inject
import proton.android.authenticator.BuildConfig
import proton.android.authenticator.shared.common.domain.configs.AppConfig

class AuthenticatorAppConfig @Inject constructor() : AppConfig {

    override val applicationId: String = BuildConfig.APPLICATION_ID

    override val flavor: String = BuildConfig.FLAVOR

    override val isDebug: Boolean = BuildConfig.DEBUG

    override val sentryDsn: String = BuildConfig.SENTRY_DSN

    override val versionCode: Int = BuildConfig.VERSION_CODE

    override val versionName: String = BuildConfig.VERSION_NAME

}
