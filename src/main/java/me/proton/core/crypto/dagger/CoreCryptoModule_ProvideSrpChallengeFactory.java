/*
 * Provides SrpChallenge from CoreCryptoModule.INSTANCE, with a null check on each call to the
 * module.
 */
package me.proton.core.crypto.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.proton.core.crypto.common.srp.SrpChallenge;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreCryptoModule_ProvideSrpChallengeFactory implements Factory<SrpChallenge> {
  @Override
  public SrpChallenge get() {
    return provideSrpChallenge();
  }

  public static CoreCryptoModule_ProvideSrpChallengeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SrpChallenge provideSrpChallenge() {
    return Preconditions.checkNotNullFromProvides(CoreCryptoModule.INSTANCE.provideSrpChallenge());
  }

  // Holder idiom: INSTANCE is created when create first touches this class, and class
  // initialisation makes that single creation thread-safe.
  private static final class InstanceHolder {
    private static final CoreCryptoModule_ProvideSrpChallengeFactory INSTANCE = new CoreCryptoModule_ProvideSrpChallengeFactory();
  }
}
