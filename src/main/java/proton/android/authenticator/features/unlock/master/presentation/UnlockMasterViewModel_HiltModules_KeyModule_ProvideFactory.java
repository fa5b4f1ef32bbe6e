/*
 * Supplies the view model's key string from KeyModule.provide through one shared factory instance
 * that is created lazily.
 */
package proton.android.authenticator.features.unlock.master.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UnlockMasterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnlockMasterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized only on first use, so class loading creates the single
    // stateless instance lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method ever returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(UnlockMasterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    @SuppressWarnings("deprecation")
    private static final UnlockMasterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnlockMasterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
