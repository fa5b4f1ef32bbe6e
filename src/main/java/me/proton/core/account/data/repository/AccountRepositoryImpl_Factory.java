/*
 * Builds AccountRepositoryImpl instances for Dagger. The constructor stores three providers. Each
 * get() call pulls a Product, an AccountDatabase and a KeyStoreCrypto from them and hands them to
 * newInstance, which calls the repository constructor. The factory caches nothing, so whether
 * callers share one repository depends on how the surrounding component wraps this factory.
 */
package me.proton.core.account.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.data.db.AccountDatabase;
import me.proton.core.crypto.common.keystore.KeyStoreCrypto;
import me.proton.core.domain.entity.Product;

public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final Provider<Product> productProvider;

  private final Provider<AccountDatabase> dbProvider;

  private final Provider<KeyStoreCrypto> keyStoreCryptoProvider;

  public AccountRepositoryImpl_Factory(Provider<Product> productProvider,
      Provider<AccountDatabase> dbProvider, Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    this.productProvider = productProvider;
    this.dbProvider = dbProvider;
    this.keyStoreCryptoProvider = keyStoreCryptoProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // The providers are queried in constructor-parameter order (product, db, keyStoreCrypto), and
    // every get() call queries all three again.
    return newInstance(productProvider.get(), dbProvider.get(), keyStoreCryptoProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(Provider<Product> productProvider,
      Provider<AccountDatabase> dbProvider, Provider<KeyStoreCrypto> keyStoreCryptoProvider) {
    return new AccountRepositoryImpl_Factory(productProvider, dbProvider, keyStoreCryptoProvider);
  }

  public static AccountRepositoryImpl newInstance(Product product, AccountDatabase db,
      KeyStoreCrypto keyStoreCrypto) {
    return new AccountRepositoryImpl(product, db, keyStoreCrypto);
  }
}
