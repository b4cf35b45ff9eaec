package collections.pool

/**
 * [SimplePool] that guards every release and acquire with a lock, so it can be shared between threads.
 */
class SynchronizedSimplePool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * Private lock, so outside code cannot hold it and block the pool.
     */
    private val lock = Any()

    override fun release(instance: T): Boolean {
        // The duplicate check and the store happen under one lock.
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
