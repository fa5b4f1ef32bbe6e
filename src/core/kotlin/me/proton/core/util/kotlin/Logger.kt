package me.proton.core.util.kotlin

/**
 * A log sink: the library and the app log through [CoreLogger], which hands every call to the [Logger] set on it.
 */
interface Logger {
    /**
     * Every level takes a tag; e always carries a throwable, the others a message or a throwable.
     */
    fun e(tag: String, e: Throwable)
    fun e(tag: String, e: Throwable, message: String)
    fun w(tag: String, message: String)
    fun w(tag: String, e: Throwable)
    fun i(tag: String, message: String)
    fun d(tag: String, message: String)
}
