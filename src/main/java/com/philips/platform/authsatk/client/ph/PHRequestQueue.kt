/*
 * Builds a Volley queue with no response cache over HttpURLConnection; the caller must start it
 * before requests run.
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache

fun defaultRequestQueue() = newRequestQueue()

private fun newRequestQueue() = RequestQueue(NoCache(), BasicNetwork(HurlStack()))
