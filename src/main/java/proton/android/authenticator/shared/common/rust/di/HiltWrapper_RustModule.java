package proton.android.authenticator.shared.common.rust.di;

import dagger.Module;

/**
 * Wrapper that pulls RustModule into the generated component.
 */
@Module(includes = RustModule.class)
public final class HiltWrapper_RustModule {
}
