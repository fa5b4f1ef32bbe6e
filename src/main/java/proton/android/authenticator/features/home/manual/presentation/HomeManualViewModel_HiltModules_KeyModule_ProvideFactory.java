/*
 * Wraps KeyModule.provide as a Dagger Factory of String, with one shared instance returned by
 * create.
 */
package proton.android.authenticator.features.home.manual.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeManualViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    /**
     * The holder class defers building INSTANCE until create() first touches it; the JVM
     * initializes it once, so all callers share one object.
     */
    private static final class InstanceHolder {
        private static final HomeManualViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeManualViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public String get() {
        return provide();
    }

    public static HomeManualViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(HomeManualViewModel_HiltModules.KeyModule.provide());
    }
}
