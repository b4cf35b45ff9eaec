/*
 * Runs suspend operations one at a time on the given dispatcher. Each push waits out its delay in
 * its own coroutine before sending to an unlimited channel, which a single coroutine drains.
 */
package com.philips.connectivity.bluetooth.platform

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class SerialQueue(dispatcher: CoroutineDispatcher) {

    private val scope = CoroutineScope(dispatcher)

    // Operations are run one at a time, in the order they reach the channel.
    private val queue = Channel<suspend () -> Unit>(Channel.UNLIMITED).also {
        scope.launch {
            for (operation in it) {
                operation()
            }
        }
    }

    fun push(
        delayInMilliseconds: Long = 0,
        operation: suspend () -> Unit
    ) {
        // Once the channel is closed for send, new operations are silently dropped.
        if (queue.isClosedForSend) return
        scope.launch {
            // A delayed push can reach the channel after later pushes with shorter delays.
            delay(delayInMilliseconds)
            queue.send(operation)
        }
    }
}
