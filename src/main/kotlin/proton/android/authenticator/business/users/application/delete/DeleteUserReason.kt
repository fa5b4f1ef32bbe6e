/*
 * The one reason a DeleteUserCommand can fail: the user could not be deleted.
 */
package proton.android.authenticator.business.users.application.delete

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class DeleteUserReason : AnswerReason {
    CannotDeleteUser
}
