/*
 * Creates the PostLoginAccountSetup.UserCheck that the module builds from a Context, the
 * AccountManager and the UserManager. get resolves the three providers on each call and forwards
 * the results to the static method, which passes them to the module companion and checks the
 * returned UserCheck for null. create and the constructor take the providers in the same order as
 * the static method takes the values.
 */
package proton.android.authenticator.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup;
import me.proton.core.user.domain.UserManager;

/**
 * The product is the nested UserCheck type of PostLoginAccountSetup, not PostLoginAccountSetup
 * itself.
 */
public final class ApplicationModule_Companion_ProvideUserCheck$app_playProdReleaseFactory implements Factory<PostLoginAccountSetup.UserCheck> {
  /**
   * Three final providers, assigned only in the constructor and asked only inside get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public ApplicationModule_Companion_ProvideUserCheck$app_playProdReleaseFactory(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public PostLoginAccountSetup.UserCheck get() {
    // Arguments resolve left to right: context, then account manager, then user manager; if one
    // provider throws, the later ones are not asked.
    return provideUserCheck$app_playProdRelease(contextProvider.get(), accountManagerProvider.get(), userManagerProvider.get());
  }

  public static ApplicationModule_Companion_ProvideUserCheck$app_playProdReleaseFactory create(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new ApplicationModule_Companion_ProvideUserCheck$app_playProdReleaseFactory(contextProvider, accountManagerProvider, userManagerProvider);
  }

  public static PostLoginAccountSetup.UserCheck provideUserCheck$app_playProdRelease(
      Context context, AccountManager accountManager, UserManager userManager) {
    // Only the returned UserCheck is null-checked; the three inputs go through as given.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideUserCheck$app_playProdRelease(context, accountManager, userManager));
  }
}
