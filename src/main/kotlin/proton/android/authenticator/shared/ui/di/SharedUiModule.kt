package proton.android.authenticator.shared.ui.di

import dagger.Module

/**
 * The UI kit's module in the singleton component. The kit's composables take what they show as parameters and read
 * the theme from the composition, so it has nothing to bind.
 */
@Module
object SharedUiModule
