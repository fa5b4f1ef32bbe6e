package proton.android.authenticator.shared.common.rust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import proton.android.authenticator.commonrust.AuthenticatorCryptoInterface;

/**
 * Dagger factory for the AuthenticatorCryptoInterface singleton that RustModule provides; it takes no dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RustModule_ProvideAuthenticatorCryptoFactory implements Factory<AuthenticatorCryptoInterface> {
  @Override
  public AuthenticatorCryptoInterface get() {
    return provideAuthenticatorCrypto();
  }

  public static RustModule_ProvideAuthenticatorCryptoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticatorCryptoInterface provideAuthenticatorCrypto() {
    return Preconditions.checkNotNullFromProvides(RustModule.INSTANCE.provideAuthenticatorCrypto());
  }

  private static final class InstanceHolder {
    static final RustModule_ProvideAuthenticatorCryptoFactory INSTANCE = new RustModule_ProvideAuthenticatorCryptoFactory();
  }
}
