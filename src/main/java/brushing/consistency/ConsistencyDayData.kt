/*
 * Pairs one date with an active flag; both may be null.
 */
package brushing.consistency

import java.util.Date

data class ConsistencyDayData(
    val date : Date? = null,
    val active : Boolean? = null
)
