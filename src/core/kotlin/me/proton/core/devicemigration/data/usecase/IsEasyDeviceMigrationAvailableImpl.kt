package me.proton.core.devicemigration.data.usecase

import javax.inject.Inject
import me.proton.core.biometric.data.StrongAuthenticatorsResolver
import me.proton.core.biometric.domain.CheckBiometricAuthAvailability
import me.proton.core.devicemigration.domain.feature.IsEasyDeviceMigrationEnabled
import me.proton.core.devicemigration.domain.usecase.IsEasyDeviceMigrationAvailable
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.repository.PassphraseRepository
import me.proton.core.usersettings.domain.usecase.IsUserSettingEnabled

/**
 * Signing this device in (null user) needs the feature on; signing [UserId] in elsewhere also needs a private user
 * with its key passphrase here, who did not opt out, and a strong screen lock to confirm it.
 */
class IsEasyDeviceMigrationAvailableImpl @Inject constructor(
    private val checkBiometricAuthAvailability: CheckBiometricAuthAvailability,
    private val isEasyDeviceMigrationEnabled: IsEasyDeviceMigrationEnabled,
    private val isUserSettingsEnabled: IsUserSettingEnabled,
    private val passphraseRepository: PassphraseRepository,
    private val product: Product,
    private val strongAuthenticatorsResolver: StrongAuthenticatorsResolver,
    private val userManager: UserManager
) : IsEasyDeviceMigrationAvailable {
    override suspend fun invoke(userId: UserId?): Boolean {
        // Only the Authenticator product passes. The enabled check runs before any per-user
        // lookup.
        if (product != Product.Authenticator || !isEasyDeviceMigrationEnabled(userId)) return false
        // With no user, only the product and the feature check apply.
        if (userId == null) return true
        // The user must be private and have a key passphrase stored on this device, because that
        // passphrase is what gets forked.
        if (!userManager.getUser(userId).private || passphraseRepository.getPassphrase(userId) == null) return false
        if (isUserSettingsEnabled(userId) { it.easyDeviceMigrationOptOut }) return false
        // Anything other than Success, such as no strong authenticator being enrolled, makes this
        // return false.
        return checkBiometricAuthAvailability(strongAuthenticatorsResolver()) == CheckBiometricAuthAvailability.Result.Success
    }
}
