package me.proton.core.crypto.validator.presentation.init;

/**
 * Puts the initializer's entry point on the singleton component.
 */
public interface HiltWrapper_CryptoValidatorInitializer_CryptoValidatorInitializerEntryPoint extends CryptoValidatorInitializer.CryptoValidatorInitializerEntryPoint {
}
