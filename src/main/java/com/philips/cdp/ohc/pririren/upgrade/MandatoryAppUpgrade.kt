/*
 * Checks whether the app must be upgraded and, if so, passes a message to a UI callback.
 * checkMandatoryAppUpgrade looks up a version-check URL through ProductConfigUtils, and
 * fetchContent downloads the JSON on the injected dispatcher. parseUpgrade turns that JSON into an
 * Upgrade model, and handleUpgradeJson compares the app and OS versions against it. Any network,
 * parse or field failure is logged and silently ends the check, so the callback runs only when
 * every step succeeds.
 */
package com.philips.cdp.ohc.pririren.upgrade

import android.os.Build
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.InfoLogger
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.upgrade.models.Upgrade
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MandatoryAppUpgrade(private val coroutineDispatcher: CoroutineDispatcher) : InfoLogger() {
    companion object {
        const val TAG = "HOME..ForceAppUpgradePresenter"
    }

    /**
     * A non-numeric value makes toInt throw NumberFormatException, which the catch in
     * handleUpgradeJson absorbs. Example: a minimum of "26" on a device at SDK 30 gives true.
     */
    private fun isOsVersionSupported(minimumOSVersion: String): Boolean {
        return Build.VERSION.SDK_INT >= minimumOSVersion.toInt()
    }

    /**
     * Anything after "--" is dropped from the app version before splitting, so "10.17.2--rc"
     * compares as "10.17.2". The result comes straight from isUpdateAvailable, with the app
     * version passed first.
     */
    private fun isVersionSupported(appVersion: String, minimumVersion: String): Boolean {
        val appVersionNum = FirmwareUpgradeNotifier.splitVersionInto(
            ArrayList(),
            appVersion.split("--")[0]
        )
        val minimumVersionNum = FirmwareUpgradeNotifier.splitVersionInto(ArrayList(), minimumVersion)
        return FirmwareUpgradeNotifier.isUpdateAvailable(appVersionNum, minimumVersionNum)
    }

    private fun isPlaceholderVersion(): Boolean {
        val version = "10.17.2"
        val placeholderTag: String = "0.0.0"
        return version.contains(placeholderTag)
    }

    /**
     * The message is sent only when both the version check and the OS check return true. Gson can
     * leave fields null even when they are typed non-null, so a missing section shows up as an
     * exception inside the try and is caught.
     */
    private fun handleUpgradeJson(json: String, updateUiCallBack: (message: String) -> Unit) {
        val upgrade = parseUpgrade(json) ?: return
        try {
            val minimumVersion = upgrade.android.version.minimumVersion
            if (isVersionSupported(
                    "10.17.2",
                    minimumVersion
                )
            ) {
                val minimumOSVersion = upgrade.android.requirements.minimumOSVersion
                if (isOsVersionSupported(minimumOSVersion)) {
                    logInfo(TAG, "APP update required")
                    val message: String = upgrade.android.messages.minimumVersionMessage
                    updateUiCallBack(message)
                }
            }
        } catch (e: Exception) {
            logInfo(TAG, "Error while reading upgrade JSON fields")
        }
    }

    private fun parseUpgrade(gsonString: String): Upgrade? {
        return try {
            Gson().fromJson(gsonString, Upgrade::class.java)
        } catch (e: Exception) {
            logInfo(TAG, "Error while parsing upgrade JSON")
            null
        }
    }

    /**
     * Lines are joined without separators, which keeps the JSON parseable but drops newlines. The
     * reader is closed in finally, and any failure while opening, connecting or reading returns
     * null.
     */
    private fun fetchContent(url: String): String? {
        val retStr: String
        try {
            val conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            conn.connect()
            logInfo(TAG, "Length of file: " + conn.contentLength)
            val `is` = BufferedReader(InputStreamReader(conn.inputStream))
            val stringBuffer = StringBuilder()
            try {
                var s: String? = `is`.readLine()
                while (s != null) {
                    stringBuffer.append(s)
                    s = `is`.readLine()
                }
            } finally {
                `is`.close()
            }
            retStr = stringBuffer.toString()
        } catch (e: Exception) {
            logInfo(TAG, "Error while reading json file from network")
            return null
        }
        return retStr
    }

    fun checkMandatoryAppUpgrade(scope: CoroutineScope, updateUiCallBack: (message: String) -> Unit) {
        // The check stops here, before any coroutine is launched, for a placeholder build or a
        // backgrounded app.
        if (isPlaceholderVersion() || !PririrenUtils.isAppForeground()) {
            return
        }

        scope.launch(coroutineDispatcher) {
            // The JSON is handled only when the download returned content. updateUiCallBack is
            // then called from this launched work, and this code never switches it to another
            // dispatcher.
            ProductConfigUtils.getProductUrl("mandatory.app.upgrade", { versionURL ->
                logInfo(TAG, "mandatory app upgrade url: $versionURL")
                val jsonContent = fetchContent(versionURL)
                jsonContent?.let {
                    handleUpgradeJson(jsonContent, updateUiCallBack)
                }
            }, "https://cms.example/apps/toothbrush-connect/master/assetfeed/version_check.json")
        }
    }
}
