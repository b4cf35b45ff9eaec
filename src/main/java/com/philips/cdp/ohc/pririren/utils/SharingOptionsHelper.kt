/*
 * Reads sharing settings from the ProductsConfiguration_CN.json asset. getSharingOptions loads the
 * entry for one screen location and looks up its title and description as string resources by
 * name. It packs them and the URL into a SessionValues. isSharingEnabled reads the enable flag,
 * but only when the stored country is CN. JSON errors are logged, and both methods fall back to an
 * empty result or false.
 */
package com.philips.cdp.ohc.pririren.utils

import android.annotation.SuppressLint
import android.content.Context
import com.philips.cdp.ohc.utility.helper.AssetFileReader
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.json.JSONException
import org.json.JSONObject
import session.SessionValues

class SharingOptionsHelper {
    @SuppressLint("DiscouragedApi")
    private fun getLocalizedString(ctx: Context, aString: String): String {
        val aStringResID = ctx.applicationContext.packageName
        val startSharingCaption =
            aStringResID.let {
                ctx.resources.getIdentifier(
                    aString,
                    "string",
                    it
                )
            }
        return ctx.getString(startSharingCaption)
    }

    /**
     * The path read is SharingOptions.screenLocations.<screenLocation>. Title, description and url
     * are stored in the state, accessToken and code fields.
     */
    fun getSharingOptions(context: Context, screenLocation: String): SessionValues {
        val assetString = AssetFileReader.readAsset(context, "ProductsConfiguration_CN.json")
        val sessionValues = SessionValues()
        try {
            val sharingObject = JSONObject(assetString)
                .getJSONObject("SharingOptions").getJSONObject(
                    "screenLocations"
                ).getJSONObject(screenLocation)
            val svago = sharingObject

            val title = svago.getString("title")
            sessionValues.setState(getLocalizedString(context, title))

            val description = svago.getString("description")
            sessionValues.setAccessToken(getLocalizedString(context, description))

            val url = svago.getString("url")
            sessionValues.setCode(url)

        } catch (e: JSONException) {
            PririrenLog.printStackTrace(e)

        }
        return sessionValues
    }

    /**
     * The asset and preferences are read even when the country is not CN. Any country other than
     * CN returns false without parsing.
     */
    fun isSharingEnabled(context: Context): Boolean {
        val node = "SharingOptions"
        val folder = "enable"
        val assetString = AssetFileReader.readAsset(context, "ProductsConfiguration_CN.json")
        val sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context)
        val countryCode =
            sharedPreferencesHelper.generalPreference.countryCode
        try {
            if (countryCode.equals(
                    "CN",
                    ignoreCase = true
                )
            ) {
                val assetObj = JSONObject(assetString)
                // A missing node or a non-boolean enable value throws JSONException, which leads
                // to false.
                val enabled = assetObj.getJSONObject(node).getBoolean(folder)
                return enabled
            }
        } catch (e: JSONException) {
            PririrenLog.printStackTrace(e)
        }
        return false
    }

    companion object
}
