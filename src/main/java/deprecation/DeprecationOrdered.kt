package deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

/**
 * Sorts by level first; isHidden only breaks ties, so a higher level wins whatever either entry's
 * visibility.
 */
abstract class DeprecationOrdered : Comparable<DeprecationOrdered> {
    abstract val level: DeprecationLevelValue
    abstract val isHidden: Boolean

    override fun compareTo(other: DeprecationOrdered): Int {
        val levelResult = level.compareTo(other.level)

        // on equal levels, an entry that is not hidden compares greater than a hidden one
        return when {
            levelResult != 0 -> levelResult
            !isHidden && other.isHidden -> 1
            isHidden && !other.isHidden -> -1
            else -> levelResult
        }
    }
}
