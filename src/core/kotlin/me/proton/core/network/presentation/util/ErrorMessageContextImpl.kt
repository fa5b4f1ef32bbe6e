package me.proton.core.network.presentation.util

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.proton.core.domain.arch.ErrorMessageContext
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.presentation.R

/**
 * The message of an API failure: the API's own text when it gave one, else a message for the kind of failure.
 */
class ErrorMessageContextImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ErrorMessageContext {

    /**
     * A throwable that isn't an ApiException gives its own message, which may be null. An API
     * message that is blank or absent falls back to the server message with the HTTP code. The
     * when has no else, so a new kind of error needs its own branch.
     */
    override fun getUserMessage(throwable: Throwable): String? = when (val error = (throwable as? ApiException)?.error) {
        null -> throwable.message
        is ApiResult.Error.Http -> error.proton?.error?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.core_network_error_server, error.httpCode)
        is ApiResult.Error.Connection -> context.getString(R.string.core_network_error_no_connection)
        is ApiResult.Error.Parse -> context.getString(R.string.core_network_error_unexpected)
    }
}
