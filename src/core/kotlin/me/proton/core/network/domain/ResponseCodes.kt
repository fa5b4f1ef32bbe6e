package me.proton.core.network.domain

/** The `Code` values of API answers that the client acts on. */
object ResponseCodes {
    /**
     * The API's own codes, compared with ProtonData.code.
     */
    const val OK = 1000
    const val HUMAN_VERIFICATION_REQUIRED = 9001
    const val DEVICE_VERIFICATION_REQUIRED = 9002
    const val MISSING_SCOPE = 9101

    /**
     * HTTP statuses, compared with ApiResult.Error.Http.httpCode rather than the API's code.
     */
    const val HTTP_UNAUTHORIZED = 401
    const val HTTP_FORBIDDEN = 403
    const val HTTP_BAD_REQUEST = 400
    const val HTTP_UNPROCESSABLE = 422
}
