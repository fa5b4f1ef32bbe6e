package me.proton.core.auth.presentation.ui.signup;

/**
 * Hilt injects ChooseInternalEmailFragment's fields through this method after the fragment is created.
 */
public interface ChooseInternalEmailFragment_GeneratedInjector {
  void injectChooseInternalEmailFragment(ChooseInternalEmailFragment chooseInternalEmailFragment);
}
