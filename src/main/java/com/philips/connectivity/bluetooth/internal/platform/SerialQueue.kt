/*
 * Runs suspend operations one at a time on the given dispatcher, because a single consumer
 * coroutine drains an unbounded channel in order.
 */
package com.philips.connectivity.bluetooth.internal.platform

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SerialQueue(dispatcher: CoroutineDispatcher) {
    private val scope = CoroutineScope(dispatcher)
    private val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (operation in queue) {
                operation.invoke()
            }
        }
    }

    /**
     * Each push waits in its own coroutine before enqueueing, so operations with different delays
     * can run in an order other than the pushed one.
     */
    fun push(delayInMilliseconds: Long = 0, operation: suspend () -> Unit) {
        if(queue.isClosedForSend) return
        scope.launch {
            delay(delayInMilliseconds)
            queue.send(operation)
        }
    }
}
