package proton.android.authenticator.shared.common.di;

/**
 * Hilt wrapper that pulls SharedCommonModule into the Dagger graph by including it.
 */
@dagger.Module(
    includes = SharedCommonModule.class
)
public final class HiltWrapper_SharedCommonModule {
}
