/*
 * Builds CryptoPrefsImpl objects from a Context that is held behind a Provider; get() resolves
 * that Context at call time and passes it to newInstance, which runs the constructor.
 */
package me.proton.core.crypto.validator.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoPrefsImpl_Factory implements Factory<CryptoPrefsImpl> {
  private final Provider<Context> contextProvider;

  public CryptoPrefsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CryptoPrefsImpl get() {
    // Each call builds a new CryptoPrefsImpl, even if the provider hands back the same Context
    // every time.
    return newInstance(contextProvider.get());
  }

  public static CryptoPrefsImpl_Factory create(Provider<Context> contextProvider) {
    return new CryptoPrefsImpl_Factory(contextProvider);
  }

  public static CryptoPrefsImpl newInstance(Context context) {
    return new CryptoPrefsImpl(context);
  }
}
