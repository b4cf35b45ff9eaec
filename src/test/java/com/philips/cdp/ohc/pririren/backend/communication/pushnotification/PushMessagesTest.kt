package com.philips.cdp.ohc.pririren.backend.communication.pushnotification

import com.philips.cdp.ohc.pririren.AppUser.idleUntil
import com.philips.cdp.ohc.pririren.AppUser.setOnline
import com.philips.cdp.ohc.pririren.AppUser.signIn
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Push messages as Firebase hands them to the app's registered messaging service (the manifest's
 * MESSAGING_EVENT service): a RemoteMessage made from the bundle the service receives. A refreshed
 * token is registered with the backend stand-in.
 */
@RunWith(AppHostRunner::class)
class PushMessagesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val preferences get() = SharedPreferencesHelper.getInstance(app)

    private fun service() = Robolectric.buildService(PririrenFirebaseMessagingService::class.java).create().get()

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("from", "/topics/payers")
        putString("google.message_id", "0:1")
        data.forEach { (key, value) -> putString(key, value) }
    })

    @Test
    fun aStageMessageShowsItsNotificationAndTheTapOpensHome() {
        service().onMessageReceived(message("alert" to "Stage B reached"))
        idleUntil { notifications.isNotEmpty() }

        val shown = notifications.single()
        assertEquals("Stage B reached", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("grp_zalvoria", shown.channelId)

        shown.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        assertEquals("FAST_STAGE_NOTIFICATION", opened.getStringExtra("notificationType"))
    }

    @Test
    fun typedOrEmptyMessagesShowNothing() {
        val service = service()
        // A NotificationType key (DRS, missed brushing) is left to the other service; a message
        // without an alert text has nothing to show.
        service.onMessageReceived(message("NotificationType" to "MISSED_BRUSHING", "alert" to "x"))
        service.onMessageReceived(message("stage" to "B"))
        service.onMessageReceived(message())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun aNewTokenIsRegisteredForASignedInUserOutsideChina() {
        // Signed out: nothing is sent.
        service().onNewToken("token-0")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(preferences.firebasePreference.getFcmToken())

        setOnline()
        signIn()
        assertTrue(PririrenUtils.isUserLoggedInWithToken())

        // The token is kept once the backend has answered 201 (registered).
        preferences.generalPreference.countryCode = "US"
        service().onNewToken("token-1")
        idleUntil { preferences.firebasePreference.getFcmToken() == "token-1" && preferences.drsPreference.fcmToken == "token-1" }
        assertEquals("token-1", preferences.firebasePreference.getFcmToken())
        // The base service registers it for the brush-head messages as well.
        assertEquals("token-1", preferences.drsPreference.fcmToken)

        // A China user's token is not sent.
        preferences.generalPreference.countryCode = "CN"
        service().onNewToken("token-2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token-1", preferences.firebasePreference.getFcmToken())
        assertEquals("token-1", preferences.drsPreference.fcmToken)
    }

    /** The base service's routing by NotificationType (the registered service leaves typed messages to it). */
    @Test
    fun theBaseShowsAMissedBrushingMessageAndLeavesBrushHeadMessagesWhileReorderIsOff() {
        val base = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        base.onMessageReceived(message("NotificationType" to "ItemShippedNotification", "alert" to "Shipped"))
        base.onMessageReceived(message("NotificationType" to "missed_brushing", "alert" to "You missed a brushing"))
        idleUntil { notifications.isNotEmpty() }

        val shown = notifications.single()
        assertEquals("You missed a brushing", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("missed_brushing_channel_id", shown.channelId)
        shown.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
    }
}
