package apptentive

import android.app.Activity
import android.app.Application

import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * The app's single entry to in-app feedback (Apptentive). Events and person data are only taken
 * once the app has registered and while the user's data-sharing consent leaves events enabled.
 * The feedback SDK itself is not part of this build: a taken event is logged with the person data
 * gathered so far and the activity that would host its interaction.
 */
object ApptentiveHelper {

    private const val TAG = "ApptentiveHelper"

    /**
     * Gives the activity on which an interaction may be shown; the resumed activity registers
     * itself and unregisters when it pauses.
     */
    interface ActivityInfoCallback {
        fun getApptentiveActivityInfo(): Activity?
    }

    /** Settings handed to [register]. */
    class Configuration(val eventsEnabled: Boolean)

    private var application: Application? = null
    private var eventsEnabled = true
    private var activityInfoCallback: ActivityInfoCallback? = null
    private val personData = linkedMapOf<String, String>()

    @JvmStatic
    fun getConfiguration(): Configuration = Configuration(eventsEnabled)

    /** Registering again (the splash screen does after consent) keeps the person data. */
    @JvmStatic
    fun register(application: Application, configuration: Configuration) {
        this.application = application
        eventsEnabled = configuration.eventsEnabled
    }

    @JvmStatic
    fun setEventsEnabled(isEnabled: Boolean) {
        eventsEnabled = isEnabled
    }

    @JvmStatic
    fun registerActivityCallback(callback: ActivityInfoCallback) {
        activityInfoCallback = callback
    }

    @JvmStatic
    fun unregisterActivityCallback() {
        activityInfoCallback = null
    }

    /**
     * Takes the event when registered and enabled.
     * @return whether the event was taken
     */
    @JvmStatic
    fun engageEvent(event: String): Boolean {
        if (application == null || !eventsEnabled) return false
        val activity = activityInfoCallback?.getApptentiveActivityInfo()
        PririrenLog.d(TAG, "engage '$event' on ${activity?.javaClass?.simpleName} with $personData")
        return true
    }

    @JvmStatic
    fun engage(event: String): Boolean = engageEvent(event)

    @JvmStatic
    fun addPersonData(key: String, value: String) {
        if (application == null || !eventsEnabled) return
        personData[key] = value
    }
}
