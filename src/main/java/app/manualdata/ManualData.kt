/*
 * Holds one day's manual and connected hygiene records. The check methods report whether each
 * habit was met.
 */
package app.manualdata

data class ManualData(
    var dayOfWeek:Int = 0,
    val dateTime: Long = 0L,
    val show: Boolean = true,
    val connectedBrushingCount: Int = 0,
    val manualBrushingSessions: MutableList<Pair<Int, Long>> = mutableListOf(),
    val manualFlossingIds: MutableList<Int> = mutableListOf(),
    var connectedTongueCleanCount: Int = 0,
    val manualTongueCleaningIds: MutableList<Int> = mutableListOf(),
    val manualMouthRinseIds: MutableList<Int> = mutableListOf(),
    var habits: MutableList<String> = mutableListOf("Flossing","MouthRinse","TongueCleaning")
) {

    //================================================================================
    //Validation Methods
    //================================================================================
    fun hasEnoughBrushingSessions(): Boolean = connectedBrushingCount + manualBrushingSessions.size >= 2

    /**
     * Flossing and mouth rinse count only manual ids.
     */
    fun hasFlossing(): Boolean = manualFlossingIds.isNotEmpty()

    fun hasMouthRinse(): Boolean= manualMouthRinseIds.isNotEmpty()

    /**
     * True if either the manual ids or the connected count is nonzero.
     */
    fun hasTongueCleaning(): Boolean = (manualTongueCleaningIds.size + connectedTongueCleanCount) > 0

    companion object
}
