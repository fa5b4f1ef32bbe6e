/*
 * Builds HumanVerificationRepositoryImpl objects for Dagger. The factory holds one Provider for
 * each constructor argument. On each get() it pulls a HumanVerificationDatabase and a
 * KeyStoreCrypto from them and passes both to newInstance, which calls the constructor. create
 * wraps two given providers in a new factory.
 */
package me.proton.core.humanverification.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.humanverification.data.db.HumanVerificationDatabase;

public final class HumanVerificationRepositoryImpl_Factory implements Factory<HumanVerificationRepositoryImpl> {
  private final Provider<HumanVerificationDatabase> dbProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  public HumanVerificationRepositoryImpl_Factory(Provider<HumanVerificationDatabase> dbProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    this.dbProvider = dbProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
  }

  @Override
  public HumanVerificationRepositoryImpl get() {
    // Both providers are asked again on every call, so whether repositories share a database or
    // crypto object depends on how those providers are scoped, not on this factory.
    return newInstance(dbProvider.get(), keyStoreCryptoProvider.get());
  }

  public static HumanVerificationRepositoryImpl_Factory create(
      Provider<HumanVerificationDatabase> dbProvider,
      Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    return new HumanVerificationRepositoryImpl_Factory(dbProvider, keyStoreCryptoProvider);
  }

  public static HumanVerificationRepositoryImpl newInstance(HumanVerificationDatabase db,
      KeyStoreCrypto keyStoreCrypto) {
    return new HumanVerificationRepositoryImpl(db, keyStoreCrypto);
  }
}
