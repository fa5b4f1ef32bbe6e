package me.proton.core.auth.presentation.ui;

/**
 * Hilt injects ChooseAddressActivity's fields through this method after the activity is created.
 */
public interface ChooseAddressActivity_GeneratedInjector {
  void injectChooseAddressActivity(ChooseAddressActivity chooseAddressActivity);
}
