package me.proton.core.telemetry.presentation;

/**
 * Puts the initializer's entry point on the singleton component.
 */
public interface HiltWrapper_ProductMetricsInitializerEntryPoint extends ProductMetricsInitializerEntryPoint {
}
