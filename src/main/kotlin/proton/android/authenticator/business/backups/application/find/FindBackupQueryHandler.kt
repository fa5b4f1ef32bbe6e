/*
 * Answers FindBackupQuery with the backup settings flow that BackupFinder takes from the
 * repository.
 */
package proton.android.authenticator.business.backups.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindBackupQueryHandler @Inject constructor(private val finder: BackupFinder) : QueryHandler<FindBackupQuery, Backup> {

    /**
     * The query carries nothing, so it is ignored.
     */
    override fun handle(query: FindBackupQuery): Flow<Backup> = finder.find()

}
