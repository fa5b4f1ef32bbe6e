package me.proton.core.auth.domain.feature

import me.proton.core.domain.entity.UserId

/** Sign-in without credentials (a guest account) is offered. */
interface IsCredentialLessEnabled {
    /**
     * Without a user, the answer does not depend on any account.
     */
    operator fun invoke(userId: UserId? = null): Boolean
}

/** Security keys (FIDO2) can be given as second factor. */
interface IsFido2Enabled {
    /**
     * Without a user, the answer does not depend on any account.
     */
    operator fun invoke(userId: UserId? = null): Boolean
}

/** Sign-in asks the username first, then the password (or single sign-on) on a second screen. */
interface IsLoginTwoStepEnabled {
    /**
     * Takes no user, so the answer does not depend on any account.
     */
    operator fun invoke(): Boolean
}

/** Single sign-on opens the identity provider in a custom tab (the browser) instead of a web view. */
interface IsSsoCustomTabEnabled {
    operator fun invoke(): Boolean
}

/** Sign-in with single sign-on is offered. */
interface IsSsoEnabled {
    operator fun invoke(): Boolean
}

/** A new password is refused when it is a common one. */
interface IsCommonPasswordCheckEnabled {
    /**
     * Without a user, the answer does not depend on any account.
     */
    operator fun invoke(userId: UserId? = null): Boolean
}
