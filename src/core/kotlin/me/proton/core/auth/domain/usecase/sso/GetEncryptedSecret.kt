package me.proton.core.auth.domain.usecase.sso

import javax.inject.Inject

/**
 * The device secret of a single-sign-on account, encrypted for the device. Its work comes with SSO sign-in (issue
 * #14); the user manager is handed one already.
 */
class GetEncryptedSecret @Inject constructor()
