/*
 * A query with no parameters; its class is the key of its handler binding in AppLockModule.
 */
package proton.android.authenticator.business.applock.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindAppLockStateQuery : Query
