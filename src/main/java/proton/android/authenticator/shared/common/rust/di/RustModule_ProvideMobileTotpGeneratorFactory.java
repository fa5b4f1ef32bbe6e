package proton.android.authenticator.shared.common.rust.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import proton.android.authenticator.commonrust.MobileTotpGeneratorInterface;

/**
 * Dagger factory for the MobileTotpGeneratorInterface singleton that RustModule provides; it takes no dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RustModule_ProvideMobileTotpGeneratorFactory implements Factory<MobileTotpGeneratorInterface> {
  @Override
  public MobileTotpGeneratorInterface get() {
    return provideMobileTotpGenerator();
  }

  public static RustModule_ProvideMobileTotpGeneratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MobileTotpGeneratorInterface provideMobileTotpGenerator() {
    return Preconditions.checkNotNullFromProvides(RustModule.INSTANCE.provideMobileTotpGenerator());
  }

  private static final class InstanceHolder {
    static final RustModule_ProvideMobileTotpGeneratorFactory INSTANCE = new RustModule_ProvideMobileTotpGeneratorFactory();
  }
}
