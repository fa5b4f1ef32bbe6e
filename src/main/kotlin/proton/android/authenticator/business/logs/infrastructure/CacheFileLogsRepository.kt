/*
 * Builds the log view from a header line followed by the log file's lines. It emits one list per
 * collection, and the work runs on the IO dispatcher.
 */
package proton.android.authenticator.business.logs.infrastructure

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import proton.android.authenticator.business.logs.domain.LogsRepository
import proton.android.authenticator.shared.common.domain.configs.AppConfig
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.domain.logs.LogsFileProvider

/**
 * Reads the log file the logger writes in the cache directory, under a line naming the app's version and the
 * device's Android version.
 */
class CacheFileLogsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appConfig: AppConfig,
    private val appDispatchers: AppDispatchers,
    private val logsFileProvider: LogsFileProvider
) : LogsRepository {

    override fun find(): Flow<List<String>> = flow {
        // The header is built anew on every collection from the app config and the running
        // device's build values, so it always describes the current install.
        val header = "${appConfig.versionName} (${appConfig.versionCode}) ${appConfig.flavor}, " +
            "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
        val logsFile = logsFileProvider.getLogsFile(context)
        // A missing file gives just the header and raises no error. An existing file is read whole
        // into memory on every collection.
        val lines = if (logsFile.exists()) logsFile.readLines() else emptyList()

        // The header always comes first, so the emitted list always holds at least one line.
        emit(listOf(header) + lines)
    }.flowOn(appDispatchers.io)

}
