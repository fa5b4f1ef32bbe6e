/*
 * Names the entry to look up, by its id.
 */
package proton.android.authenticator.business.entries.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

data class FindEntryQuery(internal val id: String) : Query
