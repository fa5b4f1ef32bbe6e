/*
 * Takes no parameters, so this single object serves every request for the current user.
 */
package proton.android.authenticator.business.users.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindUserQuery : Query
