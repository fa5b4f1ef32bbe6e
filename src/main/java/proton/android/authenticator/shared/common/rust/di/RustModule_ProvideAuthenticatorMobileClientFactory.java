package proton.android.authenticator.shared.common.rust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;

/**
 * Dagger factory for the AuthenticatorMobileClientInterface singleton that RustModule provides; it takes no dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RustModule_ProvideAuthenticatorMobileClientFactory implements Factory<AuthenticatorMobileClientInterface> {
  @Override
  public AuthenticatorMobileClientInterface get() {
    return provideAuthenticatorMobileClient();
  }

  public static RustModule_ProvideAuthenticatorMobileClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticatorMobileClientInterface provideAuthenticatorMobileClient() {
    return Preconditions.checkNotNullFromProvides(RustModule.INSTANCE.provideAuthenticatorMobileClient());
  }

  private static final class InstanceHolder {
    static final RustModule_ProvideAuthenticatorMobileClientFactory INSTANCE = new RustModule_ProvideAuthenticatorMobileClientFactory();
  }
}
