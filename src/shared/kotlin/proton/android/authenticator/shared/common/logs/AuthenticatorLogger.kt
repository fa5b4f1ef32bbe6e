/*
 * Gives one shared logger object that forwards every Logger call to CoreLogger through delegation.
 */
package proton.android.authenticator.shared.common.logs

import me.proton.core.util.kotlin.CoreLogger
import me.proton.core.util.kotlin.Logger

object AuthenticatorLogger : Logger by CoreLogger
