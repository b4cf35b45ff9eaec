/*
 * Carries the host's AppInfra and user data interface into the shop's launch.
 */
package com.philips.platform.mec.integration

import com.philips.platform.appinfra.AppInfra
import com.philips.platform.pif.DataInterface.USR.UserDataInterface

class MECDependencies(val appInfra: AppInfra, val userDataInterface: UserDataInterface)
