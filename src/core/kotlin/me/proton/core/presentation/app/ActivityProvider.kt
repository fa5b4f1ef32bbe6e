package me.proton.core.presentation.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the last resumed activity of the application (weakly), for the handlers that have to start a screen or ask
 * for a permission from outside any activity.
 */
@Singleton
class ActivityProvider @Inject constructor(
    @ApplicationContext context: Context
) : Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so that a finished activity is not kept in memory by this singleton.
     */
    private var lastResumedRef: WeakReference<Activity>? = null

    /** The activity resumed last, while it is not destroyed; null when there is none. */
    val lastResumed: Activity?
        get() = lastResumedRef?.get()

    /**
     * Registered on the application for its whole life and never unregistered.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        lastResumedRef = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so destroying an older activity leaves the reference to a newer
        // one untouched.
        if (lastResumedRef?.get() === activity) lastResumedRef = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
