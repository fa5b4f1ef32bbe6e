package me.proton.core.auth.presentation.testing

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.auth.domain.testing.LoginTestHelper

/** What an app's instrumented tests reach of the library: the [LoginTestHelper] that signs accounts in and out. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProtonTestEntryPoint {
    /**
     * Read from the singleton component, for example through EntryPoints.get on the application
     * context.
     */
    val loginTestHelper: LoginTestHelper
}
