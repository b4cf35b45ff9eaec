/*
 * Keeps distinct pointer id values in insertion order inside a LongArray that only grows, with
 * size counting the leading live slots. Adds go through set at the end, removals shift later
 * entries left, and clear only resets size.
 */
package pointer.ids

import androidx.compose.ui.input.pointer.PointerId
import kotlin.math.max

/**
 * A growable list of pointer id values backed by a primitive [LongArray].
 */
class PointerIdList {
    // Backing storage for the pointer id values
    private var ids = LongArray(2)

    // How many pointer ids are in this list
    private var size = 0

    fun isEmpty(): Boolean {
        return size == 0
    }

    /**
     * Reads the backing array directly, so index must stay below getSize() to get a live value.
     */
    fun getPointerId(index: Int): PointerId {
        return PointerId(ids[index])
    }

    fun getSize(): Int {
        return size
    }

    fun contains(pointerIdValue: Long): Boolean {
        for (index in 0 until size) {
            if (ids[index] == pointerIdValue) {
                return true
            }
        }
        return false
    }

    /**
     * Duplicates are rejected, so each value appears at most once.
     */
    fun addPointerId(value: Long): Boolean {
        if (!contains(value)) {
            set(size, value)
            return true
        }

        return false
    }

    fun addPointerId(pointerId: PointerId): Boolean {
        return addPointerId(pointerId.value)
    }

    fun removePointerId(pointerIdValue: Long): Boolean {
        for (index in 0 until size) {
            if (pointerIdValue == getPointerId(index).value) {
                removeAt(index)
                return true
            }
        }
        return false
    }

    fun removePointerId(pointerId: PointerId): Boolean {
        return removePointerId(pointerId.value)
    }

    /**
     * Moves each later entry one slot down, which keeps the remaining order; the old last slot
     * lies beyond size afterwards.
     */
    fun removeAt(index: Int): Boolean {
        if (index < size) {
            for (i in index until size - 1) {
                ids[i] = ids[i + 1]
            }
            size--
            return true
        }
        return false
    }

    fun clear() {
        size = 0
    }

    fun set(index: Int, value: Long) {
        // The new capacity is the larger of index + 1 and double the old one, so writing index 2
        // into capacity 2 gives max(3, 4) = 4 slots.
        if (index >= ids.size) {
            val currentElements = ids
            ids = currentElements.copyOf(
                newSize = max(
                    index + 1,
                    currentElements.size * 2
                )
            ) // grow the backing list
        }
        ids[index] = value
        if (index >= size) {
            size = index + 1
        }
    }
}
