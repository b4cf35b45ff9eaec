/*
 * start arms a timer and then connects an InstallReferrerClient. The connection listener routes
 * the response code to onSetupFinished, which either reads the referrer details or reports an
 * error. Finishing or failing cancels the timer, so the timeout does not fire afterwards. If the
 * timeout fires first, it ends the connection from the timer's background thread. The started flag
 * keeps a second start from running while one is in progress.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Timer
import java.util.TimerTask
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * Reads the install referrer, decodes its parameters and reports them to a [ReferrerCallback],
 * giving up after a timeout.
 */
class ReferrerClientWrapper(private val context: Context)
{

    private var client: InstallReferrerClient? = null
    private var callback: ReferrerCallback? = null
    /**
     * Cleared when setup finishes, when the timeout fires, or when starting throws.
     */
    private var started: Boolean = false
    private val timer = Timer()

    interface ReferrerCallback
    {
        fun onReferrerFinished(parameters: Map<String, String>?, type: String, installBeginTimestamp: Long, referrerClickTimestamp: Long)
        fun onReferrerTimeout()
        fun onReferrerError(responseCode: Int, message: String?)
    }

    private fun cancelTimer()
    {
        timer.cancel()
        timer.purge()
    }

    private fun parseReferrer(rawReferrerStringDecoded: String): HashMap<String, String>
    {
        val urlParameters: HashMap<String, String> = HashMap()
        // Example: "a=1&b-2&c" gives {a=1, b=2}; "c" has no separator and is dropped.
        val params = rawReferrerStringDecoded.split(Regex("&"));
        for (param in params)
        {
            if (!TextUtils.isEmpty(param))
            {
                var separator = "="
                // The dash is the separator only when a pair has no equals sign, so "k=x-y" splits
                // at "=" into k and "x-y".
                if (!param.contains("=") && param.contains("-"))
                {
                    separator = "-"
                }
                // The limit of 2 keeps later separators in the value: "k=a=b" yields key k with
                // value "a=b".
                val splited = param.split(Regex(separator), 2);
                if (splited.size > 1)
                {
                    // Keys and values are decoded again here, after decodeReferrer decoded the
                    // whole string. A duplicate key keeps its last value.
                    val key = URLDecoder.decode(splited[0], "UTF-8")
                    val value = URLDecoder.decode(splited[1], "UTF-8")
                    urlParameters[key] = value
                }
            }
        }
        return urlParameters
    }

    private fun onSetupFinished(responseCode: Int)
    {
        PririrenLog.i("VENTURE", "onInstallReferrerSetupFinished, responseCode = $responseCode")
        // Each handled code is reported with the label below. An unlisted code produces no
        // callback and leaves the timer running until the timeout.
        when (responseCode)
        {
            -1 -> {
                onClientError(responseCode, "SERVICE_DISCONNECTED")
            }
            0 -> {
                try
                {
                    // A null details object gives a null referrer string and 0 for both
                    // timestamps.
                    val response: ReferrerDetails? = client!!.getInstallReferrer()
                    val rawReferrerString = response?.getInstallReferrer()
                    val installBeginTimestamp = response?.getInstallBeginTimestampSeconds() ?: 0L
                    val referrerClickTimestamp = response?.getReferrerClickTimestampSeconds() ?: 0L
                    onClientFinished(rawReferrerString, installBeginTimestamp, referrerClickTimestamp)
                }
                catch (exception: RemoteException)
                {
                    PririrenLog.i("VENTURE", "onInstallReferrerSetupFinished() Remote Exception: " + exception.message)
                    // Failures while reading details are reported with the setup's response code 0
                    // and the exception message.
                    onClientError(responseCode, exception.message)
                }
                catch (exception: Exception)
                {
                    PririrenLog.i("VENTURE", "onInstallReferrerSetupFinished() Exception: " + exception.message)
                    onClientError(responseCode, exception.message)
                }
            }
            1 -> {
                onClientError(responseCode, "SERVICE_UNAVAILABLE")
            }
            2 -> {
                onClientError(responseCode, "FEATURE_NOT_SUPPORTED")
            }
            3 -> {
                onClientError(responseCode, "DEVELOPER_ERROR")
            }
        }
    }

    private fun onClientError(responseCode: Int, message: String?)
    {
        PririrenLog.i("VENTURE", "onReferrerClientError()")
        callback?.onReferrerError(responseCode, message)
        cancelTimer()
    }

    private fun onClientFinished(rawReferrerString: String?, installBeginTimestamp: Long, referrerClickTimestamp: Long)
    {
        PririrenLog.i("VENTURE", "onReferrerClientFinished(), rawReferrerString:$rawReferrerString")
        val urlParameters = decodeReferrer(rawReferrerString)
        // The type argument is the link_click_id parameter, or an empty string when that parameter
        // is missing or nothing was decoded.
        callback?.onReferrerFinished(urlParameters, urlParameters?.get("link_click_id") ?: "", installBeginTimestamp, referrerClickTimestamp)
        cancelTimer()
    }

    private fun scheduleTimeout(timeout: Long)
    {
        timer.schedule(object : TimerTask()
        {
            override fun run()
            {
                // kill client after specified timeout
                started = false
                try {
                    client?.endConnection();
                } catch (e: Exception)
                {
                    PririrenLog.e("VENTURE", e.message)
                }
                // Runs on the Timer's thread, not on the thread that called start.
                callback?.onReferrerTimeout();
                cancelTimer()
            }
        }, timeout)
    }

    private fun decodeReferrer(urlEncodedString: String?): Map<String, String>?
    {
        try
        {
            // The return inside apply exits decodeReferrer itself. A null referrer skips the block
            // and reaches the null return.
            urlEncodedString?.apply {
                val decoded = URLDecoder.decode(urlEncodedString, "UTF-8");
                return parseReferrer(decoded)
            }
        } catch (e: UnsupportedEncodingException)
        {
            PririrenLog.i("VENTURE", "Illegal characters in url encoded string: " + e.message)
        } catch (e: IllegalArgumentException)
        {
            // Thrown for malformed percent escapes, whether in the whole string or in any key or
            // value.
            PririrenLog.i("VENTURE", "IllegalArgumentException: " + e.message)
        }
        return null
    }

    fun start(timeout: Long, callback: ReferrerCallback?)
    {
        if (started)
        {
            return
        }
        this.callback = callback
        started = true

        try
        {
            // The timeout is armed before the client is built, so it also covers a connection that
            // never reports back.
            scheduleTimeout(timeout)
            client = InstallReferrerClient.newBuilder(this.context).build();
            client?.startConnection(object : InstallReferrerStateListener
            {
                override fun onInstallReferrerServiceDisconnected()
                {
                    PririrenLog.d("VENTURE","onInstallReferrerServiceDisconnected()")
                }

                override fun onInstallReferrerSetupFinished(responseCode: Int)
                {
                    onSetupFinished(responseCode)
                    // The connection is ended after every setup result, whatever the code.
                    client?.endConnection()
                    started = false
                }
            })
        }
        catch (error: Throwable)
        {
            // A failure after scheduling leaves the timeout armed, so the callback still gets
            // onReferrerTimeout later.
            PririrenLog.i("VENTURE", "ReferrerClientWrapper Exception: " + error.message)
            started = false
        }
    }

    companion object {
        const val MAX_ATTEMPTS: Int = 8;
    }
}
