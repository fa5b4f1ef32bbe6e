package proton.android.authenticator.shared.common.rust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import proton.android.authenticator.commonrust.SyncOperationCheckerInterface;

/**
 * Dagger factory for the SyncOperationCheckerInterface singleton that RustModule provides; it takes no dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RustModule_ProvideSyncOperationCheckerFactory implements Factory<SyncOperationCheckerInterface> {
  @Override
  public SyncOperationCheckerInterface get() {
    return provideSyncOperationChecker();
  }

  public static RustModule_ProvideSyncOperationCheckerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SyncOperationCheckerInterface provideSyncOperationChecker() {
    return Preconditions.checkNotNullFromProvides(RustModule.INSTANCE.provideSyncOperationChecker());
  }

  private static final class InstanceHolder {
    static final RustModule_ProvideSyncOperationCheckerFactory INSTANCE = new RustModule_ProvideSyncOperationCheckerFactory();
  }
}
