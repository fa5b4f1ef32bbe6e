/*
 * Builds DecodeEdmCode objects for Dagger, handing each one the KeyStoreCrypto it needs.
 */
package me.proton.core.devicemigration.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.keystore.KeyStoreCrypto;

public final class DecodeEdmCode_Factory implements Factory<DecodeEdmCode> {
  /**
   * Kept as a provider, not a resolved value, so a KeyStoreCrypto is requested again on every
   * get() call rather than once at construction.
   */
  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  public DecodeEdmCode_Factory(Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
  }

  @Override
  public DecodeEdmCode get() {
    return newInstance(keyStoreCryptoProvider.get());
  }

  public static DecodeEdmCode_Factory create(Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    return new DecodeEdmCode_Factory(keyStoreCryptoProvider);
  }

  public static DecodeEdmCode newInstance(KeyStoreCrypto keyStoreCrypto) {
    // Each call builds a new DecodeEdmCode.
    return new DecodeEdmCode(keyStoreCrypto);
  }
}
