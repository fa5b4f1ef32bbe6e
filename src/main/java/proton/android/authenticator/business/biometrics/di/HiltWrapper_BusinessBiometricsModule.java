/*
 * Dagger module whose only content is an include of BusinessBiometricsModule.
 */
package proton.android.authenticator.business.biometrics.di;

import dagger.Module;

@Module(
    includes = {
        BusinessBiometricsModule.class
    }
)
public final class HiltWrapper_BusinessBiometricsModule {
}
