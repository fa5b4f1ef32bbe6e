/*
 * Creates WaitingAdminViewModel objects from four providers: a saved-state handle, the
 * GenerateConfirmationCode use case, an organization repository and a UserManager. The providers
 * are stored when the factory is built and only called inside get(). get() then passes one fresh
 * value of each to newInstance, which runs the view model constructor.
 */
package me.proton.core.auth.presentation.compose.sso;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.usecase.sso.GenerateConfirmationCode;
import me.proton.core.user.domain.UserManager;
import me.proton.core.usersettings.domain.repository.OrganizationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WaitingAdminViewModel_Factory implements Factory<WaitingAdminViewModel> {
  // The providers are final and set once in the constructor, so one factory always draws from the
  // same four sources.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GenerateConfirmationCode> generateConfirmationCodeProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public WaitingAdminViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GenerateConfirmationCode> generateConfirmationCodeProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.generateConfirmationCodeProvider = generateConfirmationCodeProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public WaitingAdminViewModel get() {
    // Each call builds a new view model. The four providers are read in the order the constructor
    // declares its parameters.
    return newInstance(savedStateHandleProvider.get(), generateConfirmationCodeProvider.get(), organizationRepositoryProvider.get(), userManagerProvider.get());
  }

  public static WaitingAdminViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GenerateConfirmationCode> generateConfirmationCodeProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new WaitingAdminViewModel_Factory(savedStateHandleProvider, generateConfirmationCodeProvider, organizationRepositoryProvider, userManagerProvider);
  }

  // A direct constructor call that adds nothing else, so callers holding ready-made dependencies
  // can build the view model without providers. The argument order must follow the constructor.
  public static WaitingAdminViewModel newInstance(SavedStateHandle savedStateHandle,
      GenerateConfirmationCode generateConfirmationCode,
      OrganizationRepository organizationRepository, UserManager userManager) {
    return new WaitingAdminViewModel(savedStateHandle, generateConfirmationCode, organizationRepository, userManager);
  }
}
