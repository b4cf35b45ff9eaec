package devicecontrol

import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache

/**
 * The device-information settings of the menu, read from the application cache it is built over.
 */
class DeviceInfoConfig(private val applicationCache: ApplicationCache)
