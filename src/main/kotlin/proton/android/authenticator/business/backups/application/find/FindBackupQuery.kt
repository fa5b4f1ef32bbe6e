/*
 * The query has no parameters, so one shared object serves every request.
 */
package proton.android.authenticator.business.backups.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindBackupQuery : Query
