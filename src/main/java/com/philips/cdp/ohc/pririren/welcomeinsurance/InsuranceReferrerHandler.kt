/*
 * Collects subgroup1 and subgroup2 from a referral response and keeps them in memory. It writes
 * them to the insurance preferences on detach. loadFromPreferences reads stored values back so the
 * getters work without a new response.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.content.Context
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.json.JSONObject
import app.splash.DdRequestListener

class InsuranceReferrerHandler : DdRequestListener
{
    private var subgroup1: String? = null
    private var subgroup2: String? = null

    override fun attach(context: Context)
    {
    }

    override fun detach(context: Context)
    {
        // Writes whatever is held, null included, so detaching before any response or load passes
        // null for both fields.
        SharedPreferencesHelper.getInstance(context).insurancePreference.insuranceSubgroup2 = subgroup2
        SharedPreferencesHelper.getInstance(context).insurancePreference.insuranceSubgroup1 = subgroup1
    }

    override fun handleResponse(referringParams: JSONObject)
    {
        // A key absent from the response leaves the previous value in place.
        if (referringParams.has("subgroup2"))
            subgroup2 = referringParams.optString("subgroup2")
        if (referringParams.has("subgroup1"))
            subgroup1 = referringParams.optString("subgroup1")
    }

    fun loadFromPreferences(context: Context)
    {
        subgroup2 = SharedPreferencesHelper.getInstance(context).insurancePreference.insuranceSubgroup2
        subgroup1 = SharedPreferencesHelper.getInstance(context).insurancePreference.insuranceSubgroup1
    }

    fun getSubgroup1(): String?
    {
        return subgroup1
    }

    fun getSubgroup2(): String?
    {
        return subgroup2
    }
}
