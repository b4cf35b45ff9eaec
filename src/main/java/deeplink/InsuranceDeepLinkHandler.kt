package deeplink

import android.content.Context
import app.splash.DdRequestListener
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 * Base of the splash screen's insurance link handlers: it keeps the splash host and the insurance
 * id and name that the link's parameters carry, and builds the Insurance handed to the next screen.
 */
abstract class InsuranceDeepLinkHandler(splashScreenView: SplashScreenView?) : DdRequestListener {

    @JvmField
    protected val splashHost: SplashScreenView = splashScreenView!!

    @JvmField
    protected var insuranceId: String? = null

    @JvmField
    protected var insuranceName: String? = null

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    override fun handleResponse(response: JSONObject) {
        insuranceId = response.optString("insurance_id", "")
        insuranceName = response.optString("insurance_name", "")
    }

    /** Reads back what detach stored; handlers that store nothing have nothing to read. */
    open fun restoreInsurance(context: Context) {
    }

    open fun getInsurance(): Insurance {
        val insurance = Insurance()
        insurance.insuranceId = insuranceId
        insurance.insuranceName = insuranceName
        return insurance
    }
}
