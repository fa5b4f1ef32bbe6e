/*
 * Produces the KeysDao from the shared AuthenticatorDatabase, following the same route as the
 * entries DAO. It gets the database from its provider, passes it to the companion method, and
 * checks the result for null.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.infrastructure.persistence.room.AuthenticatorDatabase;
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.keys.KeysDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessSharedPersistenceModule_Companion_ProvideKeysDao$shared_releaseFactory implements Factory<KeysDao> {
  private final Provider<AuthenticatorDatabase> databaseProvider;

  public BusinessSharedPersistenceModule_Companion_ProvideKeysDao$shared_releaseFactory(
      Provider<AuthenticatorDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public KeysDao get() {
    // Nothing is cached here; each call consults the database provider and the module anew.
    return provideKeysDao$shared_release(databaseProvider.get());
  }

  // create only stores the provider, so building the factory does not open or touch the database.
  public static BusinessSharedPersistenceModule_Companion_ProvideKeysDao$shared_releaseFactory create(
      Provider<AuthenticatorDatabase> databaseProvider) {
    return new BusinessSharedPersistenceModule_Companion_ProvideKeysDao$shared_releaseFactory(databaseProvider);
  }

  public static KeysDao provideKeysDao$shared_release(AuthenticatorDatabase database) {
    return Preconditions.checkNotNullFromProvides(BusinessSharedPersistenceModule.Companion.provideKeysDao$shared_release(database));
  }
}
