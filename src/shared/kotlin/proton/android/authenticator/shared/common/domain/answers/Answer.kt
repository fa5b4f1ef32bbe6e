package proton.android.authenticator.shared.common.domain.answers

/**
 * The outcome of a command: a value, or the reason it could not be had.
 */
sealed interface Answer<out T, out R : AnswerReason> {

    /**
     * Nothing as the other type lets a Success stand for any reason type, and a Failure for any
     * value type.
     */
    data class Success<out T>(val value: T) : Answer<T, Nothing>

    data class Failure<out R : AnswerReason>(val reason: R) : Answer<Nothing, R>

    fun <V> fold(onSuccess: (T) -> V, onFailure: (R) -> V): V = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(reason)
    }
}
