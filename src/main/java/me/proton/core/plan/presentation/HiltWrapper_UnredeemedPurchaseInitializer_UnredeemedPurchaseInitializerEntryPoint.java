package me.proton.core.plan.presentation;

/**
 * Hilt entry point for the initializer's entry point interface, so it can be fetched from the app component.
 */
public interface HiltWrapper_UnredeemedPurchaseInitializer_UnredeemedPurchaseInitializerEntryPoint extends UnredeemedPurchaseInitializer.UnredeemedPurchaseInitializerEntryPoint {
}
