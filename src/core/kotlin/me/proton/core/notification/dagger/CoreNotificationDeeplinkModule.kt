/*
 * Binds DeeplinkIntentProvider to DeeplinkIntentProviderImpl in the app-wide singleton component,
 * so code that injects the interface gets the implementation.
 */
package me.proton.core.notification.dagger

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import me.proton.core.notification.presentation.deeplink.DeeplinkIntentProvider
import me.proton.core.notification.presentation.deeplink.DeeplinkIntentProviderImpl

@Module
@InstallIn(SingletonComponent::class)
interface CoreNotificationDeeplinkModule {
    @Binds
    fun bindDeeplinkIntentProvider(impl: DeeplinkIntentProviderImpl): DeeplinkIntentProvider
}
