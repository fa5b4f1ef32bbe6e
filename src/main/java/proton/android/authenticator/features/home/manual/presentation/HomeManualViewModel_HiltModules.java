/*
 * Registers HomeManualViewModel with Hilt: BindsModule binds the view model into a ViewModel map
 * keyed by its class name, and KeyModule contributes that name to a set of strings.
 */
package proton.android.authenticator.features.home.manual.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeManualViewModel_HiltModules {
    private HomeManualViewModel_HiltModules() {
    }

    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @IntoMap
        @StringKey("proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel")
        @Binds
        public abstract ViewModel binds(HomeManualViewModel homeManualViewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @IntoSet
        @Provides
        public static String provide() {
            return "proton.android.authenticator.features.home.manual.presentation.HomeManualViewModel";
        }
    }
}
