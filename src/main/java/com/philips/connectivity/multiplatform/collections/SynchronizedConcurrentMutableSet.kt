package com.philips.connectivity.multiplatform.collections

/**
 * Thread safe MutableSet that runs every operation under a synchronized lock.
 */
public class SynchronizedConcurrentMutableSet<E : Any> : AbstractConcurrentMutableSet<E>() {
    /**
     * Locks on this set instance, so every read copy and every write on one set runs one at a
     * time.
     */
    @Synchronized
    override fun <T> runAction(action: () -> T): T = action()
}
