/*
 * Hilt bindings for key transparency in the singleton component: the repository, use cases,
 * verifier and signed-key-list listener go to their implementations, and whether the feature is on
 * is an optional Boolean the app may supply.
 */
package me.proton.core.keytransparency.dagger

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.key.domain.repository.PublicAddressVerifier
import me.proton.core.keytransparency.data.repository.KeyTransparencyRepositoryImpl
import me.proton.core.keytransparency.data.usecase.GetHostTypeImpl
import me.proton.core.keytransparency.data.usecase.IsKeyTransparencyEnabledImpl
import me.proton.core.keytransparency.data.usecase.VerifyEpochGolangImpl
import me.proton.core.keytransparency.data.usecase.VerifyProofGolangImpl
import me.proton.core.keytransparency.domain.PublicAddressVerifierImpl
import me.proton.core.keytransparency.domain.SignedKeyListChangeListenerImpl
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository
import me.proton.core.keytransparency.domain.usecase.GetHostType
import me.proton.core.keytransparency.domain.usecase.IsKeyTransparencyEnabled
import me.proton.core.keytransparency.domain.usecase.VerifyEpoch
import me.proton.core.keytransparency.domain.usecase.VerifyProof
import me.proton.core.user.domain.SignedKeyListChangeListener
import javax.inject.Qualifier

/** Whether the app turns key transparency on (`Boolean`; absent: off). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class KeyTransparencyEnabled

@Module
@InstallIn(SingletonComponent::class)
interface KeyTransparencyModule {
    @BindsOptionalOf @KeyTransparencyEnabled fun optionalKeyTransparencyEnabled(): Boolean
    @Binds fun bindKeyTransparencyRepository(impl: KeyTransparencyRepositoryImpl): KeyTransparencyRepository
    @Binds fun bindGetHostType(impl: GetHostTypeImpl): GetHostType
    @Binds fun bindIsKeyTransparencyEnabled(impl: IsKeyTransparencyEnabledImpl): IsKeyTransparencyEnabled
    @Binds fun bindVerifyEpoch(impl: VerifyEpochGolangImpl): VerifyEpoch
    @Binds fun bindVerifyProof(impl: VerifyProofGolangImpl): VerifyProof
    /**
     * Binding a verifier here makes the Optional<PublicAddressVerifier> declared in CoreKeyModule
     * present, so PublicAddressRepositoryImpl verifies each address it fetches with
     * getPublicAddress.
     */
    @Binds fun bindPublicAddressVerifier(impl: PublicAddressVerifierImpl): PublicAddressVerifier
    @Binds fun bindSignedKeyListChangeListener(impl: SignedKeyListChangeListenerImpl): SignedKeyListChangeListener
}
