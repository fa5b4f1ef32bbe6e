/*
 * Produces the BugReportMeta binding by delegating to CoreReportModule.provideBugReportMeta with
 * an AppUtils and a Product taken from their providers. get resolves both providers on each call.
 * The static provideBugReportMeta wraps the module's result in a null check, so a null return
 * fails during injection instead of reaching callers.
 */
package me.proton.core.report.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.domain.entity.Product;
import me.proton.core.report.domain.entity.BugReportMeta;

public final class CoreReportModule_ProvideBugReportMetaFactory implements Factory<BugReportMeta> {
  private final CoreReportModule module;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<Product> productProvider;

  public CoreReportModule_ProvideBugReportMetaFactory(CoreReportModule module,
      Provider<AppUtils> appUtilsProvider, Provider<Product> productProvider) {
    this.module = module;
    this.appUtilsProvider = appUtilsProvider;
    this.productProvider = productProvider;
  }

  @Override
  public BugReportMeta get() {
    return provideBugReportMeta(module, appUtilsProvider.get(), productProvider.get());
  }

  public static CoreReportModule_ProvideBugReportMetaFactory create(CoreReportModule module,
      Provider<AppUtils> appUtilsProvider, Provider<Product> productProvider) {
    return new CoreReportModule_ProvideBugReportMetaFactory(module, appUtilsProvider, productProvider);
  }

  public static BugReportMeta provideBugReportMeta(CoreReportModule instance, AppUtils appUtils,
      Product product) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // and otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBugReportMeta(appUtils, product));
  }
}
