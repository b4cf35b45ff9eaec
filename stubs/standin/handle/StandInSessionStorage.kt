// Stand-in for the handle's session storage (part of the handle device, which can't be had here).
// It keeps the sessions the handle recorded, per session id and data type, and answers the
// storage service the way the app's storage code drives it: the central writes a session type,
// reads the latest session id and the session count of that type, writes the active session id and
// then the session access control point (SACP): 0 sends the active session's data of the selected
// type, 1 sends every session from the active one to the latest, 2 cancels. The data goes out as
// notifications on the session data characteristic, followed by the SACP status 0 on the control
// point.
package standin.handle

import app.ble.gatt.Uuid
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeMap

class StandInSessionStorage(private val handle: StandInHandle) {

    /** session id -> data type -> the packets the handle sends for it */
    private val sessions = TreeMap<Int, MutableMap<Int, List<ByteArray>>>()
    private var selectedType = 0
    private var activeSessionId = 0

    init {
        handle.onWrite(STORAGE_SERVICE, SESSION_TYPE) { _, _, _, bytes -> selectType(bytes[0].toInt() and 0xFF) }
        handle.onWrite(STORAGE_SERVICE, ACTIVE_SESSION_ID) { _, _, _, bytes -> activeSessionId = uint16(bytes) }
        handle.onWrite(STORAGE_SERVICE, SACP) { _, _, _, bytes -> onControlPoint(bytes[0].toInt()) }
        selectType(0)
    }

    /** The handle records a session: for each data type, the packets it holds. */
    @Synchronized
    fun record(sessionId: Int, data: Map<Int, List<ByteArray>>) {
        sessions.getOrPut(sessionId) { HashMap() }.putAll(data)
        selectType(selectedType)
    }

    /** The handle's storage is erased, as for the next owner. */
    @Synchronized
    fun clear() {
        sessions.clear()
        selectType(selectedType)
    }

    @Synchronized
    private fun selectType(type: Int) {
        selectedType = type
        val ids = sessions.filterValues { type in it }.keys
        handle.setValue(STORAGE_SERVICE, LATEST_SESSION_ID, uint16((ids.maxOrNull() ?: 0)))
        handle.setValue(STORAGE_SERVICE, SESSION_COUNT, uint16(ids.size))
    }

    @Synchronized
    private fun onControlPoint(command: Int) {
        val ids = when (command) {
            READ_ACTIVE -> listOf(activeSessionId)
            READ_BULK -> sessions.keys.filter { it >= activeSessionId }
            else -> emptyList()
        }
        ids.forEach { id ->
            sessions[id]?.get(selectedType)?.forEach { handle.setValue(STORAGE_SERVICE, SESSION_DATA, it) }
        }
        handle.setValue(STORAGE_SERVICE, SACP, byteArrayOf(0))
    }

    private fun uint16(bytes: ByteArray): Int = (bytes[0].toInt() and 0xFF) or ((bytes[1].toInt() and 0xFF) shl 8)

    private fun uint16(value: Int): ByteArray =
        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value.toShort()).array()

    companion object {
        private const val READ_ACTIVE = 0
        private const val READ_BULK = 1

        val STORAGE_SERVICE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d50004")
        val LATEST_SESSION_ID: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d0")
        val SESSION_COUNT: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d2")
        val SESSION_TYPE: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540d5")
        val ACTIVE_SESSION_ID: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d540e0")
        val SESSION_DATA: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54100")
        val SACP: Uuid = Uuid.fromString("477ea600-a260-11e4-ae37-0002a5d54110")
    }
}
