package proton.android.authenticator.shared.crypto.di;

/**
 * Hilt wrapper that pulls SharedCryptoModule into the Dagger graph by including it.
 */
@dagger.Module(
    includes = SharedCryptoModule.class
)
public final class HiltWrapper_SharedCryptoModule {
}
