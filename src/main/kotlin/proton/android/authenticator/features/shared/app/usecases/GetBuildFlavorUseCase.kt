/*
 * Reads the build flavor from the app config and returns it unchanged.
 */
package proton.android.authenticator.features.shared.app.usecases

import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.configs.AppConfig

class GetBuildFlavorUseCase @Inject constructor(private val appConfig: AppConfig) {

    operator fun invoke(): String = appConfig.flavor

}
