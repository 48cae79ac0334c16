package v7

import app.common.util.CommonUtils

/**
 * Stand-in for kotlinx-coroutines' job state machine (its internals are closed to Kotlin): L
 * completes the job with the proposed state once all its children are done.
 */
open class m(private val children: List<m> = emptyList()) {
    var completed = false
        private set

    fun L(proposed: Any?): Any? = when {
        completed -> CommonUtils.COMPLETING_ALREADY
        children.any { !it.completed } -> CommonUtils.COMPLETING_WAITING_CHILDREN
        else -> proposed.also { completed = true }
    }
}
