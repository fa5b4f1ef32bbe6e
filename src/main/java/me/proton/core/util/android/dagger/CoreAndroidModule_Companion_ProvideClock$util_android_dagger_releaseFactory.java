/*
 * Supplies a Clock to Dagger by calling the CoreAndroidModule companion method. The factory holds
 * no state, so create() returns one shared instance from a holder class, and get() goes through
 * the static method.
 */
package me.proton.core.util.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.proton.core.util.android.datetime.Clock;

public final class CoreAndroidModule_Companion_ProvideClock$util_android_dagger_releaseFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock$util_android_dagger_release();
  }

  public static CoreAndroidModule_Companion_ProvideClock$util_android_dagger_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock$util_android_dagger_release() {
    // checkNotNullFromProvides throws if the module method returns null, so a null Clock never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CoreAndroidModule.Companion.provideClock$util_android_dagger_release());
  }

  private static final class InstanceHolder {
    private static final CoreAndroidModule_Companion_ProvideClock$util_android_dagger_releaseFactory INSTANCE = new CoreAndroidModule_Companion_ProvideClock$util_android_dagger_releaseFactory();
  }
}
