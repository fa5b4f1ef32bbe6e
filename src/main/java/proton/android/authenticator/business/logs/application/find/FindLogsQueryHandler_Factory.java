/*
 * Supplies FindLogsQueryHandler objects by resolving the LogsFinder provider on each get call and
 * passing the finder to the constructor, so each call returns a new handler.
 */
package proton.android.authenticator.business.logs.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindLogsQueryHandler_Factory implements Factory<FindLogsQueryHandler> {
  private final Provider<LogsFinder> finderProvider;

  public FindLogsQueryHandler_Factory(Provider<LogsFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindLogsQueryHandler get() {
    return newInstance(finderProvider.get());
  }

  public static FindLogsQueryHandler_Factory create(Provider<LogsFinder> finderProvider) {
    return new FindLogsQueryHandler_Factory(finderProvider);
  }

  /**
   * Lets a caller that already holds a finder skip the provider.
   */
  public static FindLogsQueryHandler newInstance(LogsFinder finder) {
    return new FindLogsQueryHandler(finder);
  }
}
