/*
 * Provides the DohAlternativesListener binding by calling the BusinessSharedNetworkModule
 * companion, which takes no inputs. Because the factory holds no state, create hands out one
 * shared instance. That instance lives in a holder class, which the JVM initialises lazily and
 * thread-safely on first access.
 */
package proton.android.authenticator.business.shared.infrastructure.network.di;

import dagger.internal.Factory;

import me.proton.core.network.domain.serverconnection.DohAlternativesListener;

public final class BusinessSharedNetworkModule_Companion_ProvideDohAlternativesListener$shared_releaseFactory implements Factory<DohAlternativesListener> {
  @Override
  public DohAlternativesListener get() {
    return provideDohAlternativesListener$shared_release();
  }

  public static BusinessSharedNetworkModule_Companion_ProvideDohAlternativesListener$shared_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static DohAlternativesListener provideDohAlternativesListener$shared_release() {
    // The companion's result is returned without the checkNotNullFromProvides wrapper that the
    // sibling network factories apply.
    return BusinessSharedNetworkModule.Companion.provideDohAlternativesListener$shared_release();
  }

  /**
   * The JVM initialises this nested class only when create first reads INSTANCE, which gives a
   * lazy singleton without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BusinessSharedNetworkModule_Companion_ProvideDohAlternativesListener$shared_releaseFactory INSTANCE = new BusinessSharedNetworkModule_Companion_ProvideDohAlternativesListener$shared_releaseFactory();
  }
}
