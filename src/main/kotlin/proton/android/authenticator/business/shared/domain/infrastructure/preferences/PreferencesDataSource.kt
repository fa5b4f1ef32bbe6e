package proton.android.authenticator.business.shared.domain.infrastructure.preferences

import kotlinx.coroutines.flow.Flow

/**
 * A single preferences value kept on the device: observed as a flow, replaced whole.
 */
interface PreferencesDataSource<T> {

    /**
     * Collectors get the stored value, then a new one after each update.
     */
    fun observe(): Flow<T>

    suspend fun update(preferences: T)

}
