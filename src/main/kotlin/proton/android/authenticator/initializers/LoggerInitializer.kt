/*
 * Installs a file-backed logger for CoreLogger at app startup through an androidx Startup
 * Initializer. Startup creates the initializer outside injection, so it pulls the log file and the
 * debug flag from the Hilt singleton graph through an entry point. FileLogger then writes each log
 * call as a timestamped line, echoes it to Logcat when enabled, and trims the file when it grows
 * past its limit.
 */
package proton.android.authenticator.initializers

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.proton.core.util.kotlin.CoreLogger
import me.proton.core.util.kotlin.Logger
import proton.android.authenticator.shared.common.domain.configs.AppConfig
import proton.android.authenticator.shared.common.domain.logs.LogsFileProvider

/**
 * Sends the app's and the library's logs to the log file of [LogsFileProvider], and to Logcat in debug builds.
 */
class LoggerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            LoggerInitializerDependencies::class.java
        )

        // After this call, every CoreLogger call in the app and in the library goes through the
        // FileLogger.
        CoreLogger.set(
            FileLogger(
                file = dependencies.logsFileProvider().getLogsFile(context.applicationContext),
                isLogcatEnabled = dependencies.appConfig().isDebug
            )
        )
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Hilt's way for code that it does not construct to read singletons from the application
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoggerInitializerDependencies {

        fun appConfig(): AppConfig

        fun logsFileProvider(): LogsFileProvider

    }

}

/**
 * Appends one line per log call; past [MAX_FILE_SIZE] bytes it keeps only the newer half of the file.
 */
private class FileLogger(private val file: File, private val isLogcatEnabled: Boolean) : Logger {

    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside the synchronized write.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun e(tag: String, e: Throwable) = write(Log.ERROR, tag, e.stackTraceText())

    override fun e(tag: String, e: Throwable, message: String) = write(Log.ERROR, tag, "$message\n${e.stackTraceText()}")

    override fun w(tag: String, message: String) = write(Log.WARN, tag, message)

    override fun w(tag: String, e: Throwable) = write(Log.WARN, tag, e.stackTraceText())

    override fun i(tag: String, message: String) = write(Log.INFO, tag, message)

    override fun d(tag: String, message: String) = write(Log.DEBUG, tag, message)

    /**
     * Synchronized so that concurrent log calls cannot interleave trimming and appending on the
     * same file.
     */
    @Synchronized
    private fun write(priority: Int, tag: String, message: String) {
        // Logcat gets the bare message, without the timestamp or the priority letter.
        if (isLogcatEnabled) Log.println(priority, tag, message)

        // Any exception from file access, trimming or formatting is caught here and reported to
        // Logcat only, so a failing log file never breaks the caller's log call.
        runCatching {
            file.parentFile?.mkdirs()
            if (file.length() > MAX_FILE_SIZE) {
                // Example: once the file is over 1,048,576 bytes, the last 524,288 characters of
                // its text are kept, and everything up to and including their first newline is
                // dropped, so the file starts on a whole line. If that tail has no newline, it is
                // kept whole.
                file.writeText(file.readText().takeLast(MAX_FILE_SIZE / 2).substringAfter('\n'))
            }
            // Each line has the time to the millisecond, the priority letter, the tag and the
            // message, as in "W/Sync: text" after the timestamp. Only the four mapped priorities
            // are ever passed in, so getValue finds a letter.
            file.appendText("${dateFormat.format(Date())} ${PRIORITY_LETTERS.getValue(priority)}/$tag: $message\n")
        }.onFailure { error -> Log.w(TAG, "Could not write to the log file", error) }
    }

    /**
     * Renders the full stack trace, causes included, and trims the trailing newline so the
     * appended line ending is the only one.
     */
    private fun Throwable.stackTraceText(): String = StringWriter()
        .also { writer -> printStackTrace(PrintWriter(writer)) }
        .toString()
        .trimEnd()

    private companion object {

        private const val TAG = "FileLogger"

        // One mebibyte. The check compares it with file.length() in bytes, while trimming counts
        // characters.
        private const val MAX_FILE_SIZE = 1024 * 1024

        // Covers exactly the four priorities that the log methods above pass to write.
        private val PRIORITY_LETTERS = mapOf(Log.DEBUG to "D", Log.INFO to "I", Log.WARN to "W", Log.ERROR to "E")

    }

}
