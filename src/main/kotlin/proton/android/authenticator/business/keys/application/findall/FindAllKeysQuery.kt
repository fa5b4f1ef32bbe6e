/*
 * Asks for the entry keys of the user userId.
 */
package proton.android.authenticator.business.keys.application.findall

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

data class FindAllKeysQuery(internal val userId: String) : Query
