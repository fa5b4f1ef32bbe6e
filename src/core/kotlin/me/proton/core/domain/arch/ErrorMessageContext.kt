package me.proton.core.domain.arch

/**
 * Turns a failure into a message a user can read, or null when there is nothing to show for it.
 */
interface ErrorMessageContext {
    /**
     * Callers store a null result in their error states, which show it as empty text.
     */
    fun getUserMessage(throwable: Throwable): String?
}
