/*
 * Launches delayed suspend tasks on the given dispatcher and returns a Job so that callers can
 * cancel a task before it runs.
 */
package com.philips.connectivity.bluetooth.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TaskRunner(dispatcher: CoroutineDispatcher) {
    private val scope = CoroutineScope(dispatcher)

    fun scheduleTask(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch {
            delay(delayMillis)
            if (!isActive) return@launch
            // runCatching discards any exception the task throws, so a failing task does not
            // cancel the shared scope or later tasks.
            @Suppress("RedundantRunCatching")
            runCatching { block() }
        }
    }
}
