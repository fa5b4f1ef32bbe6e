/*
 * Registers ExportsErrorsViewModel with Hilt through two Dagger modules: BindsModule adds the view
 * model to a ViewModel map, and KeyModule adds its class name to a string set.
 */
package proton.android.authenticator.features.exports.errors.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExportsErrorsViewModel_HiltModules {
    private ExportsErrorsViewModel_HiltModules() {
    }

    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @IntoMap
        @StringKey("proton.android.authenticator.features.exports.errors.presentation.ExportsErrorsViewModel")
        @Binds
        public abstract ViewModel binds(ExportsErrorsViewModel exportsErrorsViewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @IntoSet
        @Provides
        public static String provide() {
            return "proton.android.authenticator.features.exports.errors.presentation.ExportsErrorsViewModel";
        }
    }
}
