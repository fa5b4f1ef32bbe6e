/*
 * Supplies FindUserQueryHandler objects to Dagger; get fetches a UserFinder from the stored
 * provider and passes it to newInstance, which constructs a new handler on every call.
 */
package proton.android.authenticator.business.users.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindUserQueryHandler_Factory implements Factory<FindUserQueryHandler> {
  private final Provider<UserFinder> finderProvider;

  public FindUserQueryHandler_Factory(Provider<UserFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindUserQueryHandler get() {
    return newInstance(finderProvider.get());
  }

  public static FindUserQueryHandler_Factory create(Provider<UserFinder> finderProvider) {
    return new FindUserQueryHandler_Factory(finderProvider);
  }

  /**
   * Usable without a provider when a finder is already at hand.
   */
  public static FindUserQueryHandler newInstance(UserFinder finder) {
    return new FindUserQueryHandler(finder);
  }
}
