package me.proton.core.network.presentation.init;

/**
 * Puts the initializer's entry point on the singleton component.
 */
public interface HiltWrapper_UnAuthSessionFetcherInitializer_UnAuthSessionFetcherInitializerEntryPoint extends UnAuthSessionFetcherInitializer.UnAuthSessionFetcherInitializerEntryPoint {
}
