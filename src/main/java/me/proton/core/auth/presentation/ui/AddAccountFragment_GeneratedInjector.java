package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects AddAccountFragment's fields through this method after the fragment is created.
 */
public interface AddAccountFragment_GeneratedInjector {
  void injectAddAccountFragment(AddAccountFragment addAccountFragment);
}
