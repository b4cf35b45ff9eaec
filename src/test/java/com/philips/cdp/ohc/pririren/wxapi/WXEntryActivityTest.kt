/*
 * Simulates WeChat's reply to a sign-in by sending an auth response through the OpenSDK message
 * channel. It then runs the activity that the channel starts and listens for the code on a local
 * broadcast. The receiver for the WeChatAuth action, which records the WECHAT_CODE extra, is
 * registered before the activity runs so the broadcast cannot be missed. The test ends by
 * destroying the activity and unregistering the receiver, so later tests in the process do not
 * receive it.
 */
package com.philips.cdp.ohc.pririren.wxapi

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The WeChat sign-in's way back: WeChat opens the app's callback activity with its auth response. */
@RunWith(AppHostRunner::class)
class WXEntryActivityTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theCallbackHandsWeChatsAuthCodeToTheSignIn() {
        var code: String? = null
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { code = intent.getStringExtra("WECHAT_CODE") }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("WeChatAuth"))
        // WeChat answers the sign-in request: its response, marked as WeChat's, goes through the SDK's own
        // channel to <package>.wxapi.WXEntryActivity.
        val response = Bundle().also { SendAuth.Resp().apply { errCode = 0; this.code = "wechat-code" }.toBundle(it) }
        response.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // The send starts an activity, which Robolectric records instead of launching; the
        // recorded intent is what the callback activity is built from below.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = response })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)

        val callback = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
        // LocalBroadcastManager delivers on the main thread, so the receiver only sees the code
        // once the main looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("wechat-code", code)
        // The callback activity finishes itself after handing on the response.
        assertTrue(callback.get().isFinishing)
        callback.destroy()
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
    }
}
