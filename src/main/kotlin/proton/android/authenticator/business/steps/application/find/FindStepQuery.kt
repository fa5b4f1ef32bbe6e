/*
 * Parameterless query for the current Step, answered by FindStepQueryHandler.
 */
package proton.android.authenticator.business.steps.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindStepQuery : Query
