/*
 * Fills two fields of a SignupActivity, product and requiredAccountType, each from its own
 * provider. injectMembers resolves and assigns them in a fixed order, product first. It does this
 * through two static helpers, each doing one direct field write, and either helper can be called
 * alone to set a single field.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.account.domain.entity.AccountType;
import me.proton.core.domain.entity.Product;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<Product> productProvider;

  private final Provider<AccountType> requiredAccountTypeProvider;

  public SignupActivity_MembersInjector(Provider<Product> productProvider,
      Provider<AccountType> requiredAccountTypeProvider) {
    this.productProvider = productProvider;
    this.requiredAccountTypeProvider = requiredAccountTypeProvider;
  }

  public static MembersInjector<SignupActivity> create(Provider<Product> productProvider,
      Provider<AccountType> requiredAccountTypeProvider) {
    return new SignupActivity_MembersInjector(productProvider, requiredAccountTypeProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // Product is resolved and assigned before the account type is requested. If the account type
    // provider fails, product has already been set.
    injectProduct(instance, productProvider.get());
    injectRequiredAccountType(instance, requiredAccountTypeProvider.get());
  }

  public static void injectProduct(SignupActivity instance, Product product) {
    instance.product = product;
  }

  public static void injectRequiredAccountType(SignupActivity instance,
      AccountType requiredAccountType) {
    // This follows the same direct-write pattern as injectProduct and overwrites any earlier
    // value.
    instance.requiredAccountType = requiredAccountType;
  }
}
