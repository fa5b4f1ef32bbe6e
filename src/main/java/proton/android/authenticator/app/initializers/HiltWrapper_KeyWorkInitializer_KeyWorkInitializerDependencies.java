/*
 * Declares nothing of its own and only inherits the KeyWorkInitializer dependencies interface.
 */
package proton.android.authenticator.app.initializers;

public interface HiltWrapper_KeyWorkInitializer_KeyWorkInitializerDependencies extends KeyWorkInitializer.KeyWorkInitializerDependencies {
}
