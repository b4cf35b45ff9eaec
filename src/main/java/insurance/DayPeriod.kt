/*
 * Four singleton day periods; being sealed, a when over them can be exhaustive without else.
 */
package insurance

sealed class DayPeriod {
    object Morning : DayPeriod()
    object Afternoon : DayPeriod()
    object Evening : DayPeriod()
    object Night : DayPeriod()
}
