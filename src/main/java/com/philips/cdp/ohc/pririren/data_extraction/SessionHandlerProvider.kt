/*
 * Creates one SessionDataHandler per DataExtractionType the first time it is requested, caches it,
 * and passes every handler the same dispatcher. Later requests for the same type get the cached
 * instance until clearHandlers empties the map, after which the next request builds a new handler.
 * A type outside the supported set throws an IllegalArgumentException instead of getting a
 * handler.
 */
package com.philips.cdp.ohc.pririren.data_extraction

import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.pririren.data_extraction.elvivik.ElviVikDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.brushheadreplacement.BHReplacementDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.diagnostics.DiagnosticsDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.gyro.GyroDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.imu.IMUDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.pressure.PressureDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.routineSession.RoutineSessionExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.sessionsummery.SessionSummaryExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.temperature.TemperatureDataExtractionHandler
import kotlinx.coroutines.CoroutineDispatcher

class SessionHandlerProvider(
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Keyed by type, so there is at most one live handler per extraction type.
     */
    private val handlers =
        mutableMapOf<DataExtractionType, SessionDataHandler>()

    fun clearHandlers(){
        handlers.clear()
    }

    /**
     * This is a live view of the map rather than a copy. Callers that iterate it must do so before
     * clearHandlers, and must not call getHandler for a new type while iterating.
     */
    fun getHandlers(): Collection<SessionDataHandler> = handlers.values

    fun getHandler(dataExtractionType: DataExtractionType): SessionDataHandler =
        handlers.getOrPut(dataExtractionType) {
            // Any enum value not listed below goes to the else branch, and its exception reaches
            // whoever called dispatchData or flushDataType.
            when (dataExtractionType) {
                DataExtractionType.ACC_GYRO ->
                    IMUDataExtractionHandler(dispatcher)

                DataExtractionType.PRESSURE ->
                    PressureDataExtractionHandler(dispatcher)

                DataExtractionType.TEMP ->
                    TemperatureDataExtractionHandler(dispatcher)

                DataExtractionType.GYRO_COMPENSATION_DATA ->
                    GyroDataExtractionHandler(dispatcher)

                DataExtractionType.BRUSH_ID ->
                    ElviVikDataExtractionHandler(dispatcher)

                DataExtractionType.BRUSH_HEAD_REPLACEMENT_DATA ->
                    BHReplacementDataExtractionHandler(dispatcher)

                DataExtractionType.DIAGNOSTICS ->
                    DiagnosticsDataExtractionHandler(dispatcher)

                DataExtractionType.ROUTINE_SESSION ->
                    RoutineSessionExtractionHandler(dispatcher)

                DataExtractionType.SESSION_SUMMARY ->
                    SessionSummaryExtractionHandler(dispatcher)

                else ->
                    throw IllegalArgumentException(
                        "Unsupported session data type: $dataExtractionType"
                    )
            }
        }
}
