package me.proton.core.util.kotlin

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the library runs its work on: [Io] for disk and network, [Comp] for computation, [Main] for the UI.
 */
interface DispatcherProvider {
    val Io: CoroutineDispatcher
    val Comp: CoroutineDispatcher
    val Main: CoroutineDispatcher
}

/**
 * Main needs a main-thread dispatcher, such as Android's, on the classpath when it is first used.
 */
class DefaultDispatcherProvider @Inject constructor() : DispatcherProvider {
    override val Io: CoroutineDispatcher = Dispatchers.IO
    override val Comp: CoroutineDispatcher = Dispatchers.Default
    override val Main: CoroutineDispatcher = Dispatchers.Main
}
