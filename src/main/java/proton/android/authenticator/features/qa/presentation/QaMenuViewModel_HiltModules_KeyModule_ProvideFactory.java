/*
 * Supplies the QaMenuViewModel key string through one shared factory; get() and provide() both
 * read KeyModule.provide(), and checkNotNullFromProvides throws if that returns null.
 */
package proton.android.authenticator.features.qa.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QaMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QaMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QaMenuViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only once, on the first create() call, so every caller gets
   * the same instance.
   */
  private static final class InstanceHolder {
    private static final QaMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QaMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
