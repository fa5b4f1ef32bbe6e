/*
 * Streams the backup settings by asking the query bus with the FindBackupQuery object, adding
 * nothing on top of the flow the bus returns.
 */
package proton.android.authenticator.features.shared.usecases.backups

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.backups.application.find.FindBackupQuery
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveBackupUseCase @Inject constructor(private val queryBus: QueryBus) {

    operator fun invoke(): Flow<Backup> = queryBus.ask(FindBackupQuery)

}
