package com.philips.connectivity.condor.core.util

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs the requests of one queue one at a time, in order, on a single thread.
 */
open class RequestExecutor(queue: BlockingQueue<Runnable>) :
    ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue)
