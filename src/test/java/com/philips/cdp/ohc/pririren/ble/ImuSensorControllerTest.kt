/*
 * Drives ImuSensorController with recorders in place of its HandleStateListener and HandleService.
 * Every call that either recorder receives lands, in order, in one shared list. The checks cover
 * how routine and state changes map to listener calls. They also cover how the sensor flag and the
 * pressure frequency type filter what reaches onBleEvent.
 */
package com.philips.cdp.ohc.pririren.ble

import android.app.Application
import app.brushing.HandleStateListener
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The handle's routine values, state and sensor stream as the connector's pressure reader passes
 * them to the session listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImuSensorControllerTest {

    private val calls = mutableListOf<String>()

    /** Records each call as "name(args)". */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls.add(method.name + "(" + (args?.joinToString { if (it is PressureReading) "${it.pressureState}" else "$it" } ?: "") + ")")
            null
        } as T

    private fun controller(type: SensorDataParser.PressureFrequencyType) = ImuSensorController(type).apply {
        setListener(recorder<HandleStateListener>())
        handleService = recorder<HandleService>()
    }

    /** A pressure packet with a sequence id: type 1, then the sequence, then the state. */
    private fun pressurePacket(state: Int) = byteArrayOf(1, 0, 0, 0, 0, 1, state.toByte())

    @Test
    fun routineValuesReachTheListenerUnderTheSessionNames() {
        val controller = controller(SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_10HZ)
        controller.onBrushingSessionId(120)
        controller.onFlossingSessionId(2)
        controller.onTongueCleaningSessionId(45)
        controller.onMouthRinseSessionId(17)
        controller.onSessionCount(3)
        // Each input value appears under a listener name. The mouth-rinse value 17 is expected
        // under both session id and score, and the count 3 does not appear.
        assertEquals(
            listOf("onProgressChanged(120)", "onIntensityChanged(2)", "onTimeChanged(45)", "onSessionIdChanged(17)", "onScoreUpdate(17)"),
            calls
        )
    }

    @Test
    fun chargingAsksForTheChargerErrorBeforeTheListenerHears() {
        val controller = controller(SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_10HZ)
        controller.onHandleStateChanged(HandleState.Run)
        controller.onHandleStateChanged(HandleState.Charge)
        // Only the Charge state asks the handle service for its volatile error value, and it does
        // so before passing the state on. Run goes straight to the listener.
        assertEquals(
            listOf("onHandleStateChanged(Run)", "readErrorValueVolatile()", "onHandleStateChanged(Charge)"),
            calls
        )
    }

    @Test
    fun theSensorStreamPassesOnlyWhileEnabled() {
        val controller = controller(SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_10HZ)
        controller.onGyroDataReceived(pressurePacket(2))
        // While isSensorEnabled is off, a packet reaches nothing.
        assertEquals(emptyList<String>(), calls)

        controller.isSensorEnabled = true
        controller.onGyroDataReceived(pressurePacket(2))
        controller.onGyroDataReceived(pressurePacket(2))
        // At 10 Hz, a repeated state is passed on again.
        assertEquals(listOf("onBleEvent(2)", "onBleEvent(2)"), calls)
    }

    @Test
    fun onChangePressurePassesOnlyNewStates() {
        val controller = controller(SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_ON_CHANGE)
        controller.isSensorEnabled = true
        listOf(0, 2, 2, 1, 1, 2).forEach { controller.onGyroDataReceived(pressurePacket(it)) }
        // In on-change mode, a state equal to the one before it is dropped, so 0,2,2,1,1,2 gives
        // 0,2,1,2. The first packet passes as well.
        assertEquals(listOf("onBleEvent(0)", "onBleEvent(2)", "onBleEvent(1)", "onBleEvent(2)"), calls)
    }
}
