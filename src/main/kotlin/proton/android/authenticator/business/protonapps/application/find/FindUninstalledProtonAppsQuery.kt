/*
 * Parameterless query for the apps of ProtonApp that are not installed on this device.
 */
package proton.android.authenticator.business.protonapps.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindUninstalledProtonAppsQuery : Query
