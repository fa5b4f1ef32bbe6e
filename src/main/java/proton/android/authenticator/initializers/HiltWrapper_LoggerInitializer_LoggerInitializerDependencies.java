/*
 * Exposes LoggerInitializer's dependency interface under a wrapper name and adds no members.
 */
package proton.android.authenticator.initializers;

public interface HiltWrapper_LoggerInitializer_LoggerInitializerDependencies extends LoggerInitializer.LoggerInitializerDependencies {
}
