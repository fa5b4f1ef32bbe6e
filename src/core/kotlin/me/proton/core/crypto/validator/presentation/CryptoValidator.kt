/*
 * Lets the app go on only when the key store works or the user chose to continue without it.
 * validate checks once; if neither holds, it waits for the next started activity and opens the
 * error dialog from it.
 */
package me.proton.core.crypto.validator.presentation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.crypto.validator.domain.prefs.CryptoPrefs
import me.proton.core.crypto.validator.presentation.ui.CryptoValidatorErrorDialogActivity
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Checks that the device's key store works: when it does not, and the user did not choose to go on without it, the
 * first screen the app shows opens [CryptoValidatorErrorDialogActivity].
 */
@Singleton
class CryptoValidator @Inject constructor(
    private val application: Application,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val cryptoPrefs: CryptoPrefs,
    private val scopeProvider: CoroutineScopeProvider
) {
    /**
     * Evaluated again on each call, so a choice stored in the meantime is seen.
     */
    fun isValid(): Boolean = keyStoreCrypto.isUsingKeyStore() || cryptoPrefs.useInsecureKeystore == true

    fun validate() {
        if (isValid()) return
        // Registered on the application, so the callback fires for whichever activity starts next.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // The dialog's own start is ignored and leaves the callback registered.
                if (activity is CryptoValidatorErrorDialogActivity) return
                // Removed before acting, so one validate call opens the dialog at most once.
                application.unregisterActivityLifecycleCallbacks(this)
                // Checked again, since the key store or the stored choice may have changed between
                // validate and this start.
                if (!isValid()) activity.startActivity(Intent(activity, CryptoValidatorErrorDialogActivity::class.java))
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}
