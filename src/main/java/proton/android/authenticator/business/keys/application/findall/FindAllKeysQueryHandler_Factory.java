/*
 * Creates FindAllKeysQueryHandler for Dagger around an AllKeysFinder. Each get resolves the finder
 * provider and passes the finder to newInstance, which builds the handler.
 */
package proton.android.authenticator.business.keys.application.findall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindAllKeysQueryHandler_Factory implements Factory<FindAllKeysQueryHandler> {
  private final Provider<AllKeysFinder> finderProvider;

  public FindAllKeysQueryHandler_Factory(Provider<AllKeysFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindAllKeysQueryHandler get() {
    return newInstance(finderProvider.get());
  }

  public static FindAllKeysQueryHandler_Factory create(Provider<AllKeysFinder> finderProvider) {
    return new FindAllKeysQueryHandler_Factory(finderProvider);
  }

  /**
   * Builds a handler directly from a finder the caller already has, skipping the provider.
   */
  public static FindAllKeysQueryHandler newInstance(AllKeysFinder finder) {
    return new FindAllKeysQueryHandler(finder);
  }
}
