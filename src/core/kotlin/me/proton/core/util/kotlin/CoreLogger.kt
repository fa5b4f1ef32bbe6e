package me.proton.core.util.kotlin

/**
 * The process-wide logger: logs go to the [Logger] given to [set]; until then they are dropped.
 */
object CoreLogger : Logger {

    /**
     * Volatile so a logger set on one thread is seen by all others; calling set again replaces it.
     */
    @Volatile
    private var logger: Logger? = null

    fun set(logger: Logger) {
        this.logger = logger
    }

    override fun e(tag: String, e: Throwable) {
        logger?.e(tag, e)
    }

    override fun e(tag: String, e: Throwable, message: String) {
        logger?.e(tag, e, message)
    }

    override fun w(tag: String, message: String) {
        logger?.w(tag, message)
    }

    override fun w(tag: String, e: Throwable) {
        logger?.w(tag, e)
    }

    override fun i(tag: String, message: String) {
        logger?.i(tag, message)
    }

    override fun d(tag: String, message: String) {
        logger?.d(tag, message)
    }
}
