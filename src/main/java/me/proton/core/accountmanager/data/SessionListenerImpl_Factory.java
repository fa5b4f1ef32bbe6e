/*
 * Builds SessionListenerImpl with a lazily resolved SessionManager instead of an instance, so
 * creating the listener does not touch the SessionManager provider.
 */
package me.proton.core.accountmanager.data;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.SessionManager;

public final class SessionListenerImpl_Factory implements Factory<SessionListenerImpl> {
  private final Provider<SessionManager> sessionManagerProvider;

  public SessionListenerImpl_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionListenerImpl get() {
    // DoubleCheck.lazy makes the first Lazy.get() resolve the SessionManager once and reuses it
    // afterwards; each factory get() makes a new Lazy. SessionManager factories in this package
    // take a SessionListener, and deferring the lookup lets both sides be constructed.
    return newInstance(DoubleCheck.lazy(sessionManagerProvider));
  }

  public static SessionListenerImpl_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new SessionListenerImpl_Factory(sessionManagerProvider);
  }

  public static SessionListenerImpl newInstance(Lazy<SessionManager> sessionManager) {
    return new SessionListenerImpl(sessionManager);
  }
}
