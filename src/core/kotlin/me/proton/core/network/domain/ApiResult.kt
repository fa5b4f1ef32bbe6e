package me.proton.core.network.domain

/**
 * The outcome of an API call: its value, or why there is none.
 */
sealed class ApiResult<out T> {

    data class Success<T>(val value: T) : ApiResult<T>()

    /**
     * Timeout is a Connection, so a check for Connection also matches timeouts. Http and Parse
     * compare by value, while Connection and Timeout compare by identity.
     */
    sealed class Error(open val cause: Throwable?) : ApiResult<Nothing>() {

        /** The server answered [httpCode]; [proton] holds the error the API put in the body, if any. */
        data class Http(
            val httpCode: Int,
            val message: String,
            val proton: ProtonData? = null,
            override val cause: Throwable? = null
        ) : Error(cause)

        /** The answer could not be read. */
        data class Parse(override val cause: Throwable?) : Error(cause)

        /** The server could not be reached. */
        open class Connection(override val cause: Throwable? = null) : Error(cause)

        /** The server did not answer in time. */
        class Timeout(cause: Throwable? = null) : Connection(cause)
    }

    /** The error body of the API: its code, message and details (a JSON object as text, if any). */
    data class ProtonData(val code: Int, val error: String, val details: String? = null)

    val isSuccess: Boolean get() = this is Success

    /**
     * Also null for a Success whose value is itself null.
     */
    val valueOrNull: T? get() = (this as? Success)?.value

    /** The value; an error is thrown as [ApiException]. */
    val valueOrThrow: T
        get() = when (this) {
            is Success -> value
            is Error -> throw ApiException(this)
        }

    /**
     * For callers that only need the call to have succeeded and ignore its value.
     */
    fun throwIfError() {
        if (this is Error) throw ApiException(this)
    }
}

/** An [ApiResult.Error] as an exception, for callers that work with exceptions. */
class ApiException(val error: ApiResult.Error) : Exception(
    when (error) {
        is ApiResult.Error.Http -> error.proton?.error ?: error.message
        else -> error.cause?.message
    },
    error.cause
)

/** The API's error code, when the call failed with one. */
val Throwable.protonErrorCode: Int?
    get() = ((this as? ApiException)?.error as? ApiResult.Error.Http)?.proton?.code
