/*
 * Builds ChallengeRepositoryImpl instances backed by a ChallengeDatabase supplied through a
 * provider. get() reads the database from the provider and hands it to the constructor through
 * newInstance.
 */
package me.proton.core.challenge.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.challenge.data.db.ChallengeDatabase;

public final class ChallengeRepositoryImpl_Factory implements Factory<ChallengeRepositoryImpl> {
  private final Provider<ChallengeDatabase> dbProvider;

  public ChallengeRepositoryImpl_Factory(Provider<ChallengeDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ChallengeRepositoryImpl get() {
    // Every call creates a new repository; any sharing of the database depends on the provider
    // passed in.
    return newInstance(dbProvider.get());
  }

  public static ChallengeRepositoryImpl_Factory create(Provider<ChallengeDatabase> dbProvider) {
    return new ChallengeRepositoryImpl_Factory(dbProvider);
  }

  public static ChallengeRepositoryImpl newInstance(ChallengeDatabase db) {
    return new ChallengeRepositoryImpl(db);
  }
}
