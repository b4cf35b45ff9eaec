/*
 * Fixed-capacity stack of reusable instances: release pushes onto the top and acquire pops from
 * it, so the most recently released object is handed out first.
 */
package collections.pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    private val pool = arrayOfNulls<Any>(maxPoolSize)

    private var size = 0

    /**
     * Compares by identity, not equals, and scans only the filled slots from 0 until size.
     */
    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * Releasing an instance that is already pooled throws; when every slot is full the instance is
     * dropped and false is returned.
     */
    override fun release(instance: T): Boolean {
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            // Clearing the slot stops the pool from holding a reference to an object it has handed
            // out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }
}
