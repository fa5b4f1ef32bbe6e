package me.proton.core.plan.presentation;

/**
 * Hilt entry point for the initializer's entry point interface, so it can be fetched from the app component.
 */
public interface HiltWrapper_PurchaseHandlerInitializer_PurchaseHandlerInitializerEntryPoint extends PurchaseHandlerInitializer.PurchaseHandlerInitializerEntryPoint {
}
