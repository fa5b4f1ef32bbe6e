package proton.android.authenticator.business.keys.application.findall

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.business.keys.domain.KeysApi
import proton.android.authenticator.business.keys.domain.KeysRepository

/**
 * The keys of a user kept on the device; while there are none, the server's are fetched and kept.
 */
class AllKeysFinder @Inject constructor(
    private val api: KeysApi,
    private val repository: KeysRepository
) {

    internal fun findAll(userId: String): Flow<List<Key>> = repository.findAll()
        .map { keys -> keys.filter { key -> key.userId == userId } }
        .map { keys -> keys.ifEmpty { api.fetchAll(userId).also { remoteKeys -> repository.saveAll(remoteKeys) } } }

}
