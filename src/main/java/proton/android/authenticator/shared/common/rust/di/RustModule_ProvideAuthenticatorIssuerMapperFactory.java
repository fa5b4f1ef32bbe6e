package proton.android.authenticator.shared.common.rust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import proton.android.authenticator.commonrust.AuthenticatorIssuerMapperInterface;

/**
 * Dagger factory for the AuthenticatorIssuerMapperInterface singleton that RustModule provides; it takes no dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RustModule_ProvideAuthenticatorIssuerMapperFactory implements Factory<AuthenticatorIssuerMapperInterface> {
  @Override
  public AuthenticatorIssuerMapperInterface get() {
    return provideAuthenticatorIssuerMapper();
  }

  public static RustModule_ProvideAuthenticatorIssuerMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticatorIssuerMapperInterface provideAuthenticatorIssuerMapper() {
    return Preconditions.checkNotNullFromProvides(RustModule.INSTANCE.provideAuthenticatorIssuerMapper());
  }

  private static final class InstanceHolder {
    static final RustModule_ProvideAuthenticatorIssuerMapperFactory INSTANCE = new RustModule_ProvideAuthenticatorIssuerMapperFactory();
  }
}
