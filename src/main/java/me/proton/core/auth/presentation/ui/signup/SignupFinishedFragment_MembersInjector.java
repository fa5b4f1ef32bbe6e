/*
 * Sets the product field of a SignupFinishedFragment. injectMembers takes one Product from the
 * provider and passes it to the static injectProduct, which assigns it directly.
 */
package me.proton.core.auth.presentation.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.proton.core.domain.entity.Product;

public final class SignupFinishedFragment_MembersInjector implements MembersInjector<SignupFinishedFragment> {
  private final Provider<Product> productProvider;

  public SignupFinishedFragment_MembersInjector(Provider<Product> productProvider) {
    this.productProvider = productProvider;
  }

  public static MembersInjector<SignupFinishedFragment> create(Provider<Product> productProvider) {
    return new SignupFinishedFragment_MembersInjector(productProvider);
  }

  @Override
  public void injectMembers(SignupFinishedFragment instance) {
    injectProduct(instance, productProvider.get());
  }

  public static void injectProduct(SignupFinishedFragment instance, Product product) {
    // The assignment is direct, so the field must be reachable from this package. The value is not
    // checked for null.
    instance.product = product;
  }
}
