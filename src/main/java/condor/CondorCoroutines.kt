package condor

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.m2_2

// all Condor work runs on one dedicated thread
private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

/**
 * In plus, the right side wins per key, so dispatcher replaces any dispatcher in m2_2.b() and work
 * runs serially on one thread.
 */
val scope: CoroutineScope = CoroutineScope(m2_2.b().plus(dispatcher))
