package proton.android.authenticator.shared.common.domain.answers

/**
 * Why an [Answer] failed; each command names its reasons in an enum implementing this.
 */
interface AnswerReason
