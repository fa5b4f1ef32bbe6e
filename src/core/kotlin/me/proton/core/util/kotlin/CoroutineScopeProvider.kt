package me.proton.core.util.kotlin

import kotlinx.coroutines.CoroutineScope

/**
 * Process-wide scopes for work that outlives a screen; a failing child does not cancel its siblings.
 */
interface CoroutineScopeProvider {
    val GlobalDefaultSupervisedScope: CoroutineScope
    val GlobalIOSupervisedScope: CoroutineScope
}
