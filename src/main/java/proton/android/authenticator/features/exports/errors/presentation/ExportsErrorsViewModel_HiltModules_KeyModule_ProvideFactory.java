/*
 * Exposes KeyModule.provide as a Dagger Factory of String, shared through one lazily created
 * instance.
 */
package proton.android.authenticator.features.exports.errors.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportsErrorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    /**
     * The JVM initializes this nested holder only when create() first reads INSTANCE, and class
     * initialization runs once, so every caller gets the same object.
     */
    private static final class InstanceHolder {
        private static final ExportsErrorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportsErrorsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public String get() {
        return provide();
    }

    public static ExportsErrorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(ExportsErrorsViewModel_HiltModules.KeyModule.provide());
    }
}
