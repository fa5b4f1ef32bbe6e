/*
 * Wraps the provideObserveEdmCode method of a CoreDeviceMigrationViewModelModule so that it can be
 * used as a Factory. The factory holds the module object and a Provider of GenerateEdmCode. get()
 * resolves a GenerateEdmCode and hands it to the module's method. The static provideObserveEdmCode
 * makes the same call with values the caller already holds.
 */
package me.proton.core.devicemigration.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.proton.core.devicemigration.domain.usecase.GenerateEdmCode;
import me.proton.core.devicemigration.domain.usecase.ObserveEdmCode;

public final class CoreDeviceMigrationViewModelModule_ProvideObserveEdmCodeFactory implements Factory<ObserveEdmCode> {
  /**
   * Stored as an object rather than referenced statically, because provideObserveEdmCode is called
   * on this module instance.
   */
  private final CoreDeviceMigrationViewModelModule module;

  private final Provider<GenerateEdmCode> generateEdmCodeProvider;

  public CoreDeviceMigrationViewModelModule_ProvideObserveEdmCodeFactory(
      CoreDeviceMigrationViewModelModule module,
      Provider<GenerateEdmCode> generateEdmCodeProvider) {
    this.module = module;
    this.generateEdmCodeProvider = generateEdmCodeProvider;
  }

  @Override
  public ObserveEdmCode get() {
    return provideObserveEdmCode(module, generateEdmCodeProvider.get());
  }

  public static CoreDeviceMigrationViewModelModule_ProvideObserveEdmCodeFactory create(
      CoreDeviceMigrationViewModelModule module,
      Provider<GenerateEdmCode> generateEdmCodeProvider) {
    return new CoreDeviceMigrationViewModelModule_ProvideObserveEdmCodeFactory(module, generateEdmCodeProvider);
  }

  public static ObserveEdmCode provideObserveEdmCode(CoreDeviceMigrationViewModelModule module,
      GenerateEdmCode generateEdmCode) {
    // If the module method returns null, checkNotNullFromProvides throws here, so the failure
    // shows at this provision point and not later where ObserveEdmCode is used.
    return Preconditions.checkNotNullFromProvides(module.provideObserveEdmCode(generateEdmCode));
  }
}
