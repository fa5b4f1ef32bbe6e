/*
 * Dagger module whose companion provides four singletons: a UTC system Clock, DateTimeFormat and
 * DurationFormat built on the application context, and Kotlin's monotonic TimeSource. Monotonic
 * readings measure elapsed time and are not moved by changes to the wall clock.
 */
package me.proton.core.util.android.dagger

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlin.time.TimeSource
import me.proton.core.util.android.datetime.Clock
import me.proton.core.util.android.datetime.DateTimeFormat
import me.proton.core.util.android.datetime.DurationFormat

@Module
class CoreAndroidModule {

    companion object {

        @Provides
        @Singleton
        internal fun provideClock(): Clock = Clock.systemUtc()

        @Provides
        @Singleton
        internal fun provideDataTimeFormat(@ApplicationContext context: Context): DateTimeFormat = DateTimeFormat(context)

        @Provides
        @Singleton
        internal fun provideDurationFormat(@ApplicationContext context: Context): DurationFormat = DurationFormat(context)

        @Provides
        @Singleton
        internal fun provideMonotonicTimeSource(): TimeSource = TimeSource.Monotonic
    }
}
