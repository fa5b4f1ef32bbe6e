package me.proton.core.humanverification.presentation.ui.hv3;

/**
 * Hilt injects HV3DialogFragment's fields through this method after the fragment is created.
 */
public interface HV3DialogFragment_GeneratedInjector {
  /**
   * Takes an existing dialog fragment and only assigns its injected fields.
   */
  void injectHV3DialogFragment(HV3DialogFragment hV3DialogFragment);
}
