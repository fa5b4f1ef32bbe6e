/*
 * Assembles EntryCodesSearcher for Dagger from three dependencies: the authenticator mobile
 * client, the TOTP generator and the app dispatchers. The providers are captured once at
 * construction. get resolves all three and hands them to newInstance in constructor order: client
 * first, generator second, dispatchers last.
 */
package proton.android.authenticator.business.entrycodes.application.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface;
import proton.android.authenticator.commonrust.MobileTotpGeneratorInterface;
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers;

public final class EntryCodesSearcher_Factory implements Factory<EntryCodesSearcher> {
  private final Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider;

  private final Provider<MobileTotpGeneratorInterface> totpGeneratorProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  public EntryCodesSearcher_Factory(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<MobileTotpGeneratorInterface> totpGeneratorProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    this.authenticatorClientProvider = authenticatorClientProvider;
    this.totpGeneratorProvider = totpGeneratorProvider;
    this.appDispatchersProvider = appDispatchersProvider;
  }

  @Override
  public EntryCodesSearcher get() {
    // All three providers are called on every get, so each searcher receives whatever those
    // providers return at that moment.
    return newInstance(authenticatorClientProvider.get(), totpGeneratorProvider.get(), appDispatchersProvider.get());
  }

  public static EntryCodesSearcher_Factory create(
      Provider<AuthenticatorMobileClientInterface> authenticatorClientProvider,
      Provider<MobileTotpGeneratorInterface> totpGeneratorProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    return new EntryCodesSearcher_Factory(authenticatorClientProvider, totpGeneratorProvider, appDispatchersProvider);
  }

  /**
   * Builds a searcher directly from dependencies the caller has already resolved, without any
   * providers involved.
   */
  public static EntryCodesSearcher newInstance(
      AuthenticatorMobileClientInterface authenticatorClient,
      MobileTotpGeneratorInterface totpGenerator, AppDispatchers appDispatchers) {
    return new EntryCodesSearcher(authenticatorClient, totpGenerator, appDispatchers);
  }
}
