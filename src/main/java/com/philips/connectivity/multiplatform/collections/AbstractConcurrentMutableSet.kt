package com.philips.connectivity.multiplatform.collections

/**
 * Abstract MutableSet whose operations all run through [runAction].
 */
public abstract class AbstractConcurrentMutableSet<E : Any> : MutableSet<E> {
    /**
     * Backing set, touched only inside runAction so subclasses decide how access is guarded.
     */
    private val elements: MutableSet<E> = mutableSetOf()

    /**
     * Each read takes its own copy, so size and a later contains call may disagree if another
     * thread writes in between.
     */
    override val size: Int
        get() = snapshot().size

    override fun contains(element: E): Boolean =
        element?.let { snapshot().contains(it) } ?: false

    override fun containsAll(elements: Collection<E>): Boolean = snapshot().containsAll(elements)

    override fun isEmpty(): Boolean = snapshot().isEmpty()

    /**
     * Iterates a copy, so writes made during iteration are not seen and removals through this
     * iterator do not reach the set.
     */
    override fun iterator(): MutableIterator<E> = snapshot().iterator()

    final override fun add(element: E): Boolean = runAction { elements.add(element) }
    final override fun addAll(elements: Collection<E>): Boolean = runAction { this.elements.addAll(elements) }
    final override fun clear(): Unit = runAction { elements.clear() }

    final override fun remove(element: E): Boolean =
        element?.let {
            runAction { elements.remove(it) }
        } ?: false

    final override fun removeAll(elements: Collection<E>): Boolean =
        runAction { this.elements.removeAll(elements.toMutableSet()) }

    override fun retainAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    /**
     * Read operations work on a copy of the set taken inside [runAction].
     */
    private fun snapshot(): MutableSet<E> = runAction { elements.toMutableSet() }

    /**
     * Runs [action]; implementations decide how access to the set is guarded.
     */
    public abstract fun <T> runAction(action: () -> T): T
}
