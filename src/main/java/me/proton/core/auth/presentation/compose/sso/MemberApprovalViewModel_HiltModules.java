/*
 * Registers MemberApprovalViewModel with Dagger through two multibindings: BindsModule contributes
 * the view model to a Map<String, ViewModel> under its fully qualified class name, and KeyModule
 * adds that same name to a Set<String>. Both modules use the identical literal, so a renamed or
 * moved class needs both strings changed together.
 */
package me.proton.core.auth.presentation.compose.sso;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MemberApprovalViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never created; it only groups the two nested
   * modules.
   */
  private MemberApprovalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.proton.core.auth.presentation.compose.sso.MemberApprovalViewModel")
    public abstract ViewModel binds(MemberApprovalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Because the method is static and takes no arguments, Dagger can call it without creating a
     * KeyModule instance.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "me.proton.core.auth.presentation.compose.sso.MemberApprovalViewModel";
    }
  }
}
