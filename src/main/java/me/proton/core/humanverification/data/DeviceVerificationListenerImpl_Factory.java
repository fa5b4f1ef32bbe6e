/*
 * Produces DeviceVerificationListenerImpl objects for Dagger from two providers, one for the
 * device verification provider and one for the SRP challenge. Both are stored unresolved. get
 * resolves them in that order, and newInstance passes them to the listener constructor, so every
 * call returns a new listener.
 */
package me.proton.core.humanverification.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.srp.SrpChallenge;
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider;

public final class DeviceVerificationListenerImpl_Factory implements Factory<DeviceVerificationListenerImpl> {
  private final Provider<DeviceVerificationProvider> deviceVerificationProvider;

  private final Provider<SrpChallenge> srpChallengeProvider;

  public DeviceVerificationListenerImpl_Factory(
      Provider<DeviceVerificationProvider> deviceVerificationProvider,
      Provider<SrpChallenge> srpChallengeProvider) {
    this.deviceVerificationProvider = deviceVerificationProvider;
    this.srpChallengeProvider = srpChallengeProvider;
  }

  /**
   * Resolves the device verification provider first and the SRP challenge second. A failure while
   * resolving either one propagates out of get, and no listener is built.
   */
  @Override
  public DeviceVerificationListenerImpl get() {
    return newInstance(deviceVerificationProvider.get(), srpChallengeProvider.get());
  }

  public static DeviceVerificationListenerImpl_Factory create(
      Provider<DeviceVerificationProvider> deviceVerificationProvider,
      Provider<SrpChallenge> srpChallengeProvider) {
    return new DeviceVerificationListenerImpl_Factory(deviceVerificationProvider, srpChallengeProvider);
  }

  /**
   * The argument order mirrors the listener constructor: the verification provider comes first and
   * the SRP challenge second.
   */
  public static DeviceVerificationListenerImpl newInstance(
      DeviceVerificationProvider deviceVerificationProvider, SrpChallenge srpChallenge) {
    return new DeviceVerificationListenerImpl(deviceVerificationProvider, srpChallenge);
  }
}
