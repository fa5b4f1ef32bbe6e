package proton.android.authenticator.business.shared.domain.infrastructure.files

import android.net.Uri

/**
 * Deletes the document at [uri]; false when it could not be deleted.
 */
interface FileDeleter {

    /**
     * Failure comes back in the result, not thrown; callers must check it.
     */
    suspend fun delete(uri: Uri): Boolean

}
