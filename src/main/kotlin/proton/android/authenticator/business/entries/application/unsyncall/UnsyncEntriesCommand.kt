/*
 * Carries no data: its single shared instance asks to unsync the entries.
 */
package proton.android.authenticator.business.entries.application.unsyncall

import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

object UnsyncEntriesCommand : Command
