/*
 * Registers SignInIntroViewModel in Dagger multibindings. BindsModule puts the view model into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings. A key from the set reaches the map entry only while both literals match.
 */
package me.proton.core.devicemigration.presentation.intro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInIntroViewModel_HiltModules {
  private SignInIntroViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.devicemigration.presentation.intro.SignInIntroViewModel")
    public abstract ViewModel binds(SignInIntroViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.devicemigration.presentation.intro.SignInIntroViewModel"; }
  }
}
