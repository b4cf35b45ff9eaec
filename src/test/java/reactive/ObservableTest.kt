/*
 * Exercises the project's Observable: values pass to a subscriber until it disposes, each
 * subscribe runs the creation body again, and errors reach the RxJava plugin handler only while
 * subscribed.
 */
package reactive

import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableTest {

    /**
     * Resets the global error handler after each test, so the handler set below does not carry
     * into other tests.
     */
    @After
    fun resetPlugins() = RxJavaPlugins.reset()

    @Test
    fun valuesReachTheSubscriberUntilItDisposes() {
        lateinit var emitter: ValueObserver<Int>
        val seen = mutableListOf<Int>()
        val disposable = Observable.create<Int> { emitter = it }.subscribe { seen.add(it) }

        emitter.onValue(1)
        disposable.dispose()
        emitter.onValue(2)

        assertEquals(listOf(1), seen)
    }

    @Test
    fun eachSubscriptionRunsTheBodyAgain() {
        var runs = 0
        val source = Observable.create<String> { runs++; it.onValue("day $runs") }
        val seen = mutableListOf<String>()

        source.subscribe { seen.add(it) }
        source.subscribe { seen.add(it) }

        assertEquals(listOf("day 1", "day 2"), seen)
    }

    @Test
    fun errorsOnlyReachThePluginWhileSubscribed() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        lateinit var emitter: ValueObserver<Int>
        // The subscriber throws on each value. The test expects that thrown error and the
        // emitter's own error to reach the plugin handler, and the error sent after dispose to
        // reach nothing.
        val disposable = Observable.create<Int> { emitter = it }.subscribe { error("bad value $it") }

        emitter.onValue(3)
        emitter.onError(IllegalStateException("read failed"))
        disposable.dispose()
        emitter.onError(IllegalStateException("late"))

        assertEquals(listOf("bad value 3", "read failed"), errors.map { it.message })
    }
}
