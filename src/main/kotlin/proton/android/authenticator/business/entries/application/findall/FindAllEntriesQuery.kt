/*
 * The query has no parameters, so one object serves every request.
 */
package proton.android.authenticator.business.entries.application.findall

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindAllEntriesQuery : Query
