/*
 * Registers one activity lifecycle callback on the Application so that every activity start
 * enqueues a screen-displayed telemetry event with no user, naming the screen by the activity's
 * simple class name. The other lifecycle callbacks do nothing. Calling invoke twice registers two
 * callbacks, so each start would then be reported twice.
 */
package me.proton.core.telemetry.presentation.usecase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import javax.inject.Inject

/** Reports each screen the app displays to [TelemetryManager] (which drops it unless the user allows telemetry). */
class SetupProductMetrics @Inject constructor(
    private val telemetryManager: TelemetryManager
) {

    operator fun invoke(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Fires on every start, so coming back to an activity after it was stopped reports it
            // again: MainActivity started, stopped and started again gives two events with screen
            // = MainActivity.
            override fun onActivityStarted(activity: Activity) {
                telemetryManager.enqueue(
                    userId = null,
                    event = TelemetryEvent(
                        group = PRODUCT_METRICS_GROUP,
                        name = SCREEN_DISPLAYED,
                        dimensions = mapOf(SCREEN to activity.javaClass.simpleName)
                    )
                )
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Every event carries this group, event name and dimension key, so changing them changes what
     * is reported.
     */
    private companion object {
        const val PRODUCT_METRICS_GROUP = "product_metrics"
        const val SCREEN_DISPLAYED = "screen_displayed"
        const val SCREEN = "screen"
    }
}
