/*
 * Supplies the RequestAdminHelpViewModel key string through Factory<String>. Both get() and
 * provide() forward to KeyModule.provide and reject a null result with checkNotNullFromProvides.
 * The factory has no fields, so create() always returns the same instance.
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
public final class RequestAdminHelpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RequestAdminHelpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RequestAdminHelpViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The instance is created when InstanceHolder is first touched, which happens on the first
     * create() call. Class initialization makes this thread-safe.
     */
    private static final RequestAdminHelpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestAdminHelpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
