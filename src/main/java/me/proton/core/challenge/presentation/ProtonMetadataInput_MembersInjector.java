/*
 * Fills the challengeManager field of an already constructed ProtonMetadataInput. injectMembers
 * pulls a ChallengeManager from the provider and assigns it through the static
 * injectChallengeManager helper.
 */
package me.proton.core.challenge.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.challenge.domain.ChallengeManager;

public final class ProtonMetadataInput_MembersInjector implements MembersInjector<ProtonMetadataInput> {
  private final Provider<ChallengeManager> challengeManagerProvider;

  public ProtonMetadataInput_MembersInjector(Provider<ChallengeManager> challengeManagerProvider) {
    this.challengeManagerProvider = challengeManagerProvider;
  }

  public static MembersInjector<ProtonMetadataInput> create(
      Provider<ChallengeManager> challengeManagerProvider) {
    return new ProtonMetadataInput_MembersInjector(challengeManagerProvider);
  }

  @Override
  public void injectMembers(ProtonMetadataInput instance) {
    // Must run before the view reads challengeManager; until then the field holds whatever the
    // class initialises it to.
    injectChallengeManager(instance, challengeManagerProvider.get());
  }

  public static void injectChallengeManager(ProtonMetadataInput instance,
      ChallengeManager challengeManager) {
    // Direct field write, so the field has to stay visible to this package.
    instance.challengeManager = challengeManager;
  }
}
