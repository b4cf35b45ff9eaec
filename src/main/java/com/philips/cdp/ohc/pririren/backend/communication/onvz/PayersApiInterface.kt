package com.philips.cdp.ohc.pririren.backend.communication.onvz

import com.philips.cdp.ohc.pririren.payers.PayersResponse
import okhttp3.a0_2
import os.a_2
import os.f_2
import os.j_2
import os.p_2
import os.s_2

interface PayersApiInterface {

    /**
     * The action string fills the {id} segment after PATH. Headers are passed with each call as a
     * map.
     */
    @f_2(PATH + "{id}")
    fun getRequest(
        @s_2(value = "id", encoded = true) action: String,
        @j_2 header: Map<String, String>
    ): wn.f_2<PayersResponse>

    @p_2(PATH + "{id}")
    fun putRequest(
        @s_2(value = "id", encoded = true) action: String, @a_2 status: PayersApiRequest.StatusBody,
        @j_2 header: Map<String, String>
    ): wn.f_2<a0_2>

    companion object {
        const val PATH = "/api/HecUser/"
        const val SERVICE = "insurance.backend"
    }
}
