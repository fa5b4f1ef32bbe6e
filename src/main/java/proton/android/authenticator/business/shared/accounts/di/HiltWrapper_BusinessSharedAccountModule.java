package proton.android.authenticator.business.shared.accounts.di;

/**
 * Wraps the shared account module so the graph pulls it in through this include.
 */
@dagger.Module(includes = BusinessSharedAccountModule.class)
public final class HiltWrapper_BusinessSharedAccountModule {
}
