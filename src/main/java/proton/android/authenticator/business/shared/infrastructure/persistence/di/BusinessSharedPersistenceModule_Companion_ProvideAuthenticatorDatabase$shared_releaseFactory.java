/*
 * Builds the app's AuthenticatorDatabase on demand by pulling a Context from its provider and
 * handing it to the module's companion method, rejecting a null result. The entries and keys DAO
 * factories in this package take this database as their input.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.infrastructure.persistence.room.AuthenticatorDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory implements Factory<AuthenticatorDatabase> {
  private final Provider<Context> contextProvider;

  public BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticatorDatabase get() {
    // A fresh Context is fetched and the module method runs again on every get(). This class keeps
    // no database instance of its own.
    return provideAuthenticatorDatabase$shared_release(contextProvider.get());
  }

  public static BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory create(
      Provider<Context> contextProvider) {
    return new BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory(contextProvider);
  }

  public static AuthenticatorDatabase provideAuthenticatorDatabase$shared_release(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // database.
    return Preconditions.checkNotNullFromProvides(BusinessSharedPersistenceModule.Companion.provideAuthenticatorDatabase$shared_release(context));
  }
}
