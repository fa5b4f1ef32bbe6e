/*
 * Adds BackupPasswordChangeViewModel to two Dagger multibindings. BindsModule puts the injected
 * instance into a Map<String, ViewModel> under its fully qualified class name, and KeyModule adds
 * that same name to a Set<String>. Both strings are identical, so any name found in the set is
 * also a key of the map.
 */
package me.proton.core.auth.presentation.compose.sso;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupPasswordChangeViewModel_HiltModules {
    private BackupPasswordChangeViewModel_HiltModules() {}

    @Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @StringKey("me.proton.core.auth.presentation.compose.sso.BackupPasswordChangeViewModel")
        public abstract ViewModel binds(BackupPasswordChangeViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        @IntoSet
        public static String provide() {
            return "me.proton.core.auth.presentation.compose.sso.BackupPasswordChangeViewModel";
        }
    }
}
