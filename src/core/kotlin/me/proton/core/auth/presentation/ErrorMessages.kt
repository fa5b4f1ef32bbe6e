package me.proton.core.auth.presentation

import android.content.Context
import me.proton.core.network.presentation.util.ErrorMessageContextImpl

/** The message a user reads for [error] (the API's own text when it gave one). */
fun Context.errorMessage(error: Throwable): String =
    ErrorMessageContextImpl(this).getUserMessage(error) ?: getString(R.string.auth_error_unknown)
