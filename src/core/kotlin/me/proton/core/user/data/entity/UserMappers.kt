/*
 * Converts users, addresses and their keys between domain objects and Room rows, in both
 * directions. Passphrases are not taken from the domain objects: the caller passes in the
 * encrypted passphrase to store. On reading, each user key receives the user row's single
 * passphrase only if that key row is marked unlockable, so keys the passphrase did not open come
 * back with none. A user key whose active column is null reads back as an active PrivateKey.
 * Address keys get back their own stored passphrase. Enums are written as their Int value and read
 * back through their of() lookup.
 */
package me.proton.core.user.data.entity

import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.key.data.entity.toEntity
import me.proton.core.user.domain.entity.AddressType
import me.proton.core.user.domain.entity.Delinquent
import me.proton.core.user.domain.entity.Role
import me.proton.core.user.domain.entity.Type
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.user.domain.entity.UserAddressKey
import me.proton.core.user.domain.entity.UserKey
import me.proton.core.user.domain.entity.UserRecovery

/**
 * passphrase is the value to store on the row. Any passphrase inside the user's keys is ignored.
 * recovery is flattened into Int fields.
 */
fun User.toEntity(passphrase: EncryptedByteArray?) = UserEntity(
    userId = userId,
    email = email,
    name = name,
    displayName = displayName,
    currency = currency,
    credit = credit,
    createdAtUtc = createdAtUtc,
    usedSpace = usedSpace,
    maxSpace = maxSpace,
    maxUpload = maxUpload,
    type = type?.value,
    role = role?.value,
    isPrivate = private,
    subscribed = subscribed,
    services = services,
    delinquent = delinquent?.value,
    recovery = recovery?.let { UserRecoveryEntity(it.state.value, it.startTime, it.endTime, it.sessionId, it.reason?.value) },
    passphrase = passphrase,
    flags = flags,
    maxBaseSpace = maxBaseSpace,
    maxDriveSpace = maxDriveSpace,
    usedBaseSpace = usedBaseSpace,
    usedDriveSpace = usedDriveSpace
)

/**
 * The key's own PrivateKey passphrase is dropped. isUnlockable comes from the caller;
 * UserLocalDataSourceImpl.upsert passes false and then sets the real value with markUnlockable.
 */
fun UserKey.toEntity(isUnlockable: Boolean) = UserKeyEntity(
    userId = userId,
    keyId = keyId,
    version = version,
    privateKey = privateKey.key,
    isPrimary = privateKey.isPrimary,
    isUnlockable = isUnlockable,
    fingerprint = fingerprint,
    activation = activation,
    active = active,
    recoverySecretHash = recoverySecretHash,
    recoverySecretSignature = recoverySecretSignature
)

/** The user with its keys; the keys carry the user's passphrase (null while locked). */
fun UserWithKeys.toUser(): User = User(
    userId = entity.userId,
    email = entity.email,
    name = entity.name,
    displayName = entity.displayName,
    currency = entity.currency,
    credit = entity.credit,
    createdAtUtc = entity.createdAtUtc,
    usedSpace = entity.usedSpace,
    maxSpace = entity.maxSpace,
    maxUpload = entity.maxUpload,
    type = Type.of(entity.type),
    role = Role.of(entity.role),
    private = entity.isPrivate,
    subscribed = entity.subscribed,
    services = entity.services,
    delinquent = Delinquent.of(entity.delinquent),
    recovery = entity.recovery?.let {
        // State.of falls back to None for an unknown number, while Reason.of yields null for one.
        // For example, a stored state 9 reads back as State.None.
        UserRecovery(UserRecovery.State.of(it.state), it.startTime, it.endTime, it.sessionId, UserRecovery.Reason.of(it.reason))
    },
    keys = keys.map { key ->
        UserKey(
            userId = key.userId,
            version = key.version,
            activation = key.activation,
            active = key.active,
            keyId = key.keyId,
            privateKey = me.proton.core.key.domain.entity.key.PrivateKey(
                key = key.privateKey,
                isPrimary = key.isPrimary,
                isActive = key.active != false,
                passphrase = entity.passphrase?.takeIf { key.isUnlockable }
            ),
            fingerprint = key.fingerprint,
            recoverySecretHash = key.recoverySecretHash,
            recoverySecretSignature = key.recoverySecretSignature
        )
    },
    flags = entity.flags.orEmpty(),
    maxBaseSpace = entity.maxBaseSpace,
    maxDriveSpace = entity.maxDriveSpace,
    usedBaseSpace = entity.usedBaseSpace,
    usedDriveSpace = entity.usedDriveSpace
)

/**
 * Only the address row is built here. Its keys are written as separate AddressKeyEntity rows by
 * UserAddressKey.toEntity.
 */
fun UserAddress.toEntity() = AddressEntity(
    userId = userId,
    addressId = addressId,
    email = email,
    displayName = displayName,
    signature = signature,
    domainId = domainId,
    canSend = canSend,
    canReceive = canReceive,
    enabled = enabled,
    type = type?.value,
    order = order,
    signedKeyList = signedKeyList?.toEntity()
)

/**
 * isUnlockable follows directly from the passphrase given. A key whose passphrase could not be
 * obtained is stored with null and marked not unlockable.
 */
fun UserAddressKey.toEntity(passphrase: EncryptedByteArray?) = AddressKeyEntity(
    addressId = addressId,
    keyId = keyId,
    version = version,
    privateKey = privateKey.key,
    isPrimary = privateKey.isPrimary,
    isUnlockable = passphrase != null,
    flags = flags,
    passphrase = passphrase,
    token = token,
    signature = signature,
    fingerprint = fingerprint,
    fingerprints = fingerprints,
    activation = activation,
    active = active
)

/**
 * Keys appear in the order Room returns them. Each key's PrivateKey receives that key's own stored
 * passphrase, and isActive copies the row's active flag.
 */
fun AddressWithKeys.toUserAddress() = UserAddress(
    userId = entity.userId,
    addressId = entity.addressId,
    email = entity.email,
    displayName = entity.displayName,
    signature = entity.signature,
    domainId = entity.domainId,
    canSend = entity.canSend,
    canReceive = entity.canReceive,
    enabled = entity.enabled,
    type = AddressType.of(entity.type),
    order = entity.order,
    keys = keys.map { key ->
        UserAddressKey(
            addressId = key.addressId,
            version = key.version,
            flags = key.flags,
            active = key.active,
            token = key.token,
            signature = key.signature,
            fingerprint = key.fingerprint,
            fingerprints = key.fingerprints,
            activation = key.activation,
            keyId = key.keyId,
            privateKey = me.proton.core.key.domain.entity.key.PrivateKey(
                key = key.privateKey,
                isPrimary = key.isPrimary,
                isActive = key.active,
                passphrase = key.passphrase
            )
        )
    },
    signedKeyList = entity.signedKeyList?.toPublicSignedKeyList()
)
