/*
 * A Hilt module in the singleton component. Two @Binds lines map interfaces to their
 * implementations, and the companion's @Provides functions supply fixed answers and shared
 * services. Most providers take AppConfig but ignore it, so their results do not vary by build.
 * Only the image loader is scoped @Singleton; every other @Provides result is built anew at each
 * injection.
 */
package proton.android.authenticator.app.di

import android.content.Context
import androidx.work.WorkManager
import coil.ImageLoader
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.presentation.DefaultUserCheck
import me.proton.core.auth.presentation.HelpOptionHandler
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.Product
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.notification.data.NotificationEventListener
import me.proton.core.plan.domain.ProductOnlyPaidPlans
import me.proton.core.presentation.app.AppLifecycleObserver
import me.proton.core.presentation.app.AppLifecycleProvider
import me.proton.core.plan.domain.SupportSignupPaidPlans
import me.proton.core.plan.domain.SupportUpgradePaidPlans
import me.proton.core.push.data.PushEventListener
import me.proton.core.user.data.UserAddressEventListener
import me.proton.core.user.data.UserEventListener
import me.proton.core.user.domain.UserManager
import me.proton.core.usersettings.data.UserSettingsEventListener
import proton.android.authenticator.app.handler.RequestReviewHandler
import proton.android.authenticator.app.handler.RequestReviewHandlerImpl
import proton.android.authenticator.shared.common.domain.configs.AppConfig

/**
 * What the app tells the account library about itself, and the app-wide services it builds.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ApplicationModule {

    /**
     * Wherever RequestReviewHandler is injected, RequestReviewHandlerImpl is supplied.
     */
    @Binds
    internal abstract fun bindRequestReviewHandler(impl: RequestReviewHandlerImpl): RequestReviewHandler

    /**
     * AppLifecycleObserver serves every request for AppLifecycleProvider.
     */
    @Binds
    internal abstract fun bindAppLifecycleProvider(impl: AppLifecycleObserver): AppLifecycleProvider

    companion object {

        // Entries need no mail address: any account, external ones too, can sync them.
        @Provides
        internal fun provideAccountType(appConfig: AppConfig): AccountType = AccountType.External

        /**
         * Always GooglePlay, whatever the flavor, since appConfig is not read.
         */
        @Provides
        internal fun provideAppStore(appConfig: AppConfig): AppStore = AppStore.GooglePlay

        /**
         * Always Authenticator, regardless of appConfig.
         */
        @Provides
        internal fun provideProduct(appConfig: AppConfig): Product = Product.Authenticator

        // The app is free: it offers no plans.
        @Provides
        @ProductOnlyPaidPlans
        internal fun provideProductOnlyPaidPlans(appConfig: AppConfig): Boolean = false

        /**
         * Signup offers no paid plans, in line with the product setting above.
         */
        @Provides
        @SupportSignupPaidPlans
        internal fun provideSupportSignupPaidPlans(appConfig: AppConfig): Boolean = false

        /**
         * Upgrade offers no paid plans either.
         */
        @Provides
        @SupportUpgradePaidPlans
        internal fun provideSupportUpgradePaidPlans(appConfig: AppConfig): Boolean = false

        /**
         * The only provider here that reads appConfig: the help screen gets the build's version
         * name.
         */
        @Provides
        internal fun provideHelpOptionHandler(appConfig: AppConfig): HelpOptionHandler =
            HelpOptionHandler(appVersionName = appConfig.versionName)

        /**
         * Builds DefaultUserCheck from the application context and the account and user managers,
         * which PostLoginAccountSetup uses after login.
         */
        @Provides
        internal fun provideUserCheck(
            @ApplicationContext context: Context,
            accountManager: AccountManager,
            userManager: UserManager
        ): PostLoginAccountSetup.UserCheck = DefaultUserCheck(context, accountManager, userManager)

        @Provides
        internal fun provideEventListenerSet(
            notificationEventListener: NotificationEventListener,
            pushEventListener: PushEventListener,
            userAddressEventListener: UserAddressEventListener,
            userEventListener: UserEventListener,
            userSettingsEventListener: UserSettingsEventListener
        ): Set<EventListener<*, *>> = setOf(
            notificationEventListener,
            pushEventListener,
            userAddressEventListener,
            userEventListener,
            userSettingsEventListener
        )

        @Provides
        @Singleton
        internal fun provideImageLoader(@ApplicationContext context: Context): ImageLoader =
            ImageLoader.Builder(context).build()

        /**
         * Unscoped, so WorkManager.getInstance is called at each injection.
         */
        @Provides
        internal fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)

    }

}
