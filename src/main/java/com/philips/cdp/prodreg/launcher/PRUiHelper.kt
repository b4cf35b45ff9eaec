package com.philips.cdp.prodreg.launcher

import android.content.Context
import com.philips.cdp.prodreg.listener.ProdRegUiListener
import com.philips.cdp.prodreg.register.UserWithProducts
import com.philips.platform.appinfra.AppInfraInterface
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.uappframework.launcher.FragmentLauncher
import java.util.Locale

/**
 * What the product registration screens share while they run: the host's AppInfra, user, listener
 * and container, and the locale product data is matched in.
 */
class PRUiHelper private constructor() {
    var appInfra: AppInfraInterface? = null
        private set
    var logging: LoggingInterface? = null
        private set
    var userDataInterface: UserDataInterface? = null
        private set
    var fragmentLauncher: FragmentLauncher? = null
        private set
    var prodRegUiListener: ProdRegUiListener? = null
    private var appContext: Context? = null

    /** The back stack entry below the first registration screen; leaving registration pops to it. */
    var backStackName: String? = null

    /** The device's locale in the product data's form, such as en_US. */
    val locale: String
        get() = Locale.getDefault().toString()

    fun init(context: Context, appInfra: AppInfraInterface, userDataInterface: UserDataInterface,
             fragmentLauncher: FragmentLauncher, listener: ProdRegUiListener?) {
        appContext = context.applicationContext
        this.appInfra = appInfra
        this.logging = appInfra.logging?.createInstanceForComponent("prg", "1.0")
        this.userDataInterface = userDataInterface
        this.fragmentLauncher = fragmentLauncher
        prodRegUiListener = listener
    }

    /** The signed-in user and their products; null before registration was launched. */
    fun getUserWithProducts(): UserWithProducts? {
        val context = appContext ?: return null
        val user = userDataInterface ?: return null
        val infra = appInfra ?: return null
        return UserWithProducts(context, infra, user)
    }

    companion object {
        private val instance = PRUiHelper()

        @JvmStatic
        fun getInstance(): PRUiHelper = instance
    }
}
