/*
 * Checks a JWT-style id token. It takes the second dot-separated segment, decodes it from URL-safe
 * Base64 into UTF-8 JSON, and returns true when the "aud" array has more than one entry and any
 * entry is contained in the country config value "resourceId".
 */
package com.philips.cdp.ohc.pririren.amazondart.util

import android.util.Base64

import com.philips.cdp.ohc.utility.log.PririrenLog

import org.json.JSONException
import org.json.JSONObject

object IdTokenParser {

    private fun extractJwtPayload(jwtToken: String): String {
        val segments = jwtToken.split(".")
        return decodeBase64(segments[1])
    }

    private fun decodeBase64(encodedString: String):String{
       return Base64.decode(encodedString, Base64.URL_SAFE).toString(Charsets.UTF_8)
    }

    fun hasResourceIdInAudience(idToken: String): Boolean {
        try {
            val payload = extractJwtPayload(idToken)
            val jsonObject = JSONObject(payload)
            if (jsonObject.has("aud")){
                // getJSONArray throws JSONException when "aud" is a single string, so such a token
                // ends in the catch and returns false.
                val jsonArray = jsonObject.getJSONArray("aud")
                if(jsonArray.length() > 1){
                    for (i in 0 until jsonArray.length()) {
                        if (DartUtils.getCountryConfigValue("resourceId")!!.contains(jsonArray.getString(i))) return true
                    }
                }
            }
        } catch (exception: JSONException) {
            PririrenLog.d("Error in id token parsing", exception.message)
        }
        return false
    }

}
