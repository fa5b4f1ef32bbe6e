/*
 * Parameterless query object that requests the stored settings as a flow.
 */
package proton.android.authenticator.business.settings.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindSettingsQuery : Query
