/*
 * Asks for the live codes of the given entry models; an empty list yields one empty result.
 */
package proton.android.authenticator.business.entrycodes.application.search

import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

data class SearchEntryCodesQuery(internal val entryModels: List<AuthenticatorEntryModel>) : Query
