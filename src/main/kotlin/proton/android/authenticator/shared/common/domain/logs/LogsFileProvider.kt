package proton.android.authenticator.shared.common.domain.logs

import android.content.Context
import java.io.File
import javax.inject.Inject

/**
 * Where the app's log is kept: one file in the cache directory, written by the logger and read by the logs screen.
 */
class LogsFileProvider @Inject constructor() {

    fun getLogsFile(context: Context): File = File(context.cacheDir, LOGS_FILE_PATH)

    private companion object {

        // Under cacheDir, so the system may delete the log when storage runs low.
        private const val LOGS_FILE_PATH = "logs/authenticator.log"

    }

}
