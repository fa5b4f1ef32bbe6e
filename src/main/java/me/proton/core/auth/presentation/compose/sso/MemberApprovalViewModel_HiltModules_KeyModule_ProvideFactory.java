/*
 * Exposes the MemberApprovalViewModel key string as a Factory<String>. Both get() and the static
 * provide() delegate to KeyModule.provide, and checkNotNullFromProvides throws if that returns
 * null. The factory keeps no state, so one shared instance serves every caller.
 */
package me.proton.core.auth.presentation.compose.sso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MemberApprovalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemberApprovalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MemberApprovalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes INSTANCE on the first access to InstanceHolder, so create() builds the
     * single instance lazily with no explicit locking.
     */
    private static final MemberApprovalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberApprovalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
