package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects ChooseExternalEmailFragment's fields through this method after the fragment is created.
 */
public interface ChooseExternalEmailFragment_GeneratedInjector {
  void injectChooseExternalEmailFragment(ChooseExternalEmailFragment chooseExternalEmailFragment);
}
