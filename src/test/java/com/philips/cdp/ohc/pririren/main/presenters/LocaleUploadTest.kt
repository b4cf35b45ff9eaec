/*
 * Sends the phone's locale and time zone through LocaleUploadPresenter for a signed-in user, then
 * reads the user's settings back from the data-core configuration service. The test signs in
 * online, runs the upload in a MainScope, and idles until the preference holds the default locale.
 * It cancels the scope only after that. The service's answer must then show the same locale string
 * and the default time-zone id.
 */
package com.philips.cdp.ohc.pririren.main.presenters

import androidx.test.core.app.ApplicationProvider
import backend.server.ServiceUrls
import com.google.gson.JsonParser
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser.idleUntil
import com.philips.cdp.ohc.pririren.AppUser.setOnline
import com.philips.cdp.ohc.pririren.AppUser.signIn
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.HttpsURLConnection

/**
 * The home screen's locale upload: the phone's language and time zone go to the data-core service's
 * user settings (the backend stand-in), and the app keeps the language it sent once the service took it.
 */
@RunWith(AppHostRunner::class)
class LocaleUploadTest {
    /**
     * A getter, so each read goes back to ApplicationProvider for the application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun theLocaleAndTimeZoneReachTheUsersSettings() {
        // The test goes online before signing in. The manager that signIn returns supplies the
        // user id and access token for the settings request later on.
        setOnline()
        val coCoManager = signIn()
        val preferences = SharedPreferencesHelper.getInstance(app)
        // as the home module builds it for HomeActivityViewModel
        val presenter = LocaleUploadPresenter(preferences, get(DataCoreManager::class.java), Dispatchers.IO)
        val scope = MainScope()

        presenter.uploadDeviceLocale(scope, true)
        // The preference is written only once the service has accepted the upload, so the wait
        // ends on that write. The value takes the Locale.toString form, for example "en_US" for
        // Locale.US.
        idleUntil { preferences.generalPreference.deviceLanguage == Locale.getDefault().toString() }
        // The scope is cancelled only after the wait, so the upload can finish, and no coroutine
        // outlives the test.
        scope.cancel()

        assertEquals(Locale.getDefault().toString(), preferences.generalPreference.deviceLanguage)
        // GET <configuration service>/api/users/<userId>/settings, sent with the signed-in user's
        // bearer token.
        val settings = URL(ServiceUrls.of("datacore.configuration") + "/api/users/" + coCoManager.plfAuthSatk.userId + "/settings")
            .openConnection() as HttpsURLConnection
        settings.setRequestProperty("Authorization", "bearer " + coCoManager.plfAuthSatk.accessToken)
        // Reads the whole body, closing the reader, and parses it as one JSON object whose locale
        // and timeZone fields are then compared.
        val kept = JsonParser.parseString(settings.inputStream.bufferedReader().use { it.readText() }).asJsonObject
        assertEquals(Locale.getDefault().toString(), kept["locale"].asString)
        assertEquals(TimeZone.getDefault().id, kept["timeZone"].asString)
    }
}
