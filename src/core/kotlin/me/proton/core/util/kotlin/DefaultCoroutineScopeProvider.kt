/*
 * Builds the two process-wide scopes, one on the computation dispatcher and one on IO. Each scope
 * has its own SupervisorJob, so a failing child does not cancel its siblings. Exceptions that
 * escape a coroutine launched in either scope are passed to CoreLogger.e.
 */
package me.proton.core.util.kotlin

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Singleton
class DefaultCoroutineScopeProvider @Inject constructor(
    dispatcherProvider: DispatcherProvider
) : CoroutineScopeProvider {

    private val logUncaught = CoroutineExceptionHandler { _, throwable -> CoreLogger.e(TAG, throwable) }

    override val GlobalDefaultSupervisedScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcherProvider.Comp + logUncaught)

    override val GlobalIOSupervisedScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcherProvider.Io + logUncaught)

    private companion object {
        const val TAG = "CoroutineScopeProvider"
    }
}
