package me.proton.core.telemetry.data.usecase

import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.usecase.IsTelemetryEnabled
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import me.proton.core.util.kotlin.CoreLogger

/**
 * A user's usage events follow the user's telemetry setting (off while it cannot be read); events of no account are
 * anonymous and always on.
 */
class IsTelemetryEnabledImpl @Inject constructor(
    private val getUserSettings: GetUserSettings
) : IsTelemetryEnabled {

    override suspend fun invoke(userId: UserId?): Boolean {
        if (userId == null) return true
        return try {
            // A setting that is not set (null) counts as on. Only an explicit false turns a user's
            // events off.
            getUserSettings(userId).telemetry != false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CoreLogger.w(TAG, e)
            false
        }
    }

    private companion object {
        const val TAG = "IsTelemetryEnabled"
    }
}
