package me.proton.core.country.presentation.ui;

/**
 * Hilt injects CountryPickerFragment's fields through this method after the fragment is created.
 */
public interface CountryPickerFragment_GeneratedInjector {
  void injectCountryPickerFragment(CountryPickerFragment countryPickerFragment);
}
