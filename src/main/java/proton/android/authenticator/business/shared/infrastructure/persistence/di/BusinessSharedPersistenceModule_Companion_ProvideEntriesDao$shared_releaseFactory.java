/*
 * Yields the EntriesDao by asking an AuthenticatorDatabase provider for the database and passing
 * it to the module's companion method. Its input comes from the database factory, so a database
 * must be obtainable before any DAO can be built.
 */
package proton.android.authenticator.business.shared.infrastructure.persistence.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import proton.android.authenticator.business.shared.infrastructure.persistence.room.AuthenticatorDatabase;
import proton.android.authenticator.business.shared.infrastructure.persistence.room.entities.entries.EntriesDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory implements Factory<EntriesDao> {
  // Holds a provider rather than a database, so the database is looked up again on each get().
  private final Provider<AuthenticatorDatabase> databaseProvider;

  public BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory(
      Provider<AuthenticatorDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EntriesDao get() {
    return provideEntriesDao$shared_release(databaseProvider.get());
  }

  public static BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory create(
      Provider<AuthenticatorDatabase> databaseProvider) {
    return new BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory(databaseProvider);
  }

  public static EntriesDao provideEntriesDao$shared_release(AuthenticatorDatabase database) {
    // Throws if the module returns null, which keeps DAO consumers from seeing a null.
    return Preconditions.checkNotNullFromProvides(BusinessSharedPersistenceModule.Companion.provideEntriesDao$shared_release(database));
  }
}
