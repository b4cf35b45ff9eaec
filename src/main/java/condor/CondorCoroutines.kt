package condor

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

object CondorCoroutines {
// all Condor work runs on one dedicated thread
private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

/**
 * In plus, the right side wins per key, so dispatcher replaces any dispatcher in SupervisorJob() and work
 * runs serially on one thread.
 */
val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(dispatcher))
}
