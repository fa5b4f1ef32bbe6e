/*
 * Parameterless query for the app's log lines, answered by FindLogsQueryHandler.
 */
package proton.android.authenticator.business.logs.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindLogsQuery : Query
