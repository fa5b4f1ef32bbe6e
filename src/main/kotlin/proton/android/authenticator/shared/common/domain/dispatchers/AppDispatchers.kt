package proton.android.authenticator.shared.common.domain.dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the app runs its work on.
 */
interface AppDispatchers {

    val main: CoroutineDispatcher

    val default: CoroutineDispatcher

    /**
     * For blocking reads and writes, such as opening an image through the content resolver.
     */
    val io: CoroutineDispatcher

}
