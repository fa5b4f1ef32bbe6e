/*
 * Returns the standard kotlinx.coroutines dispatchers unchanged: Main for the UI thread, Default
 * for CPU work, IO for blocking I/O.
 */
package proton.android.authenticator.shared.common.infrastructure.dispatchers

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

class AppDispatchersImpl @Inject constructor() : AppDispatchers {

    override val main: CoroutineDispatcher = Dispatchers.Main

    override val default: CoroutineDispatcher = Dispatchers.Default

    override val io: CoroutineDispatcher = Dispatchers.IO

}
