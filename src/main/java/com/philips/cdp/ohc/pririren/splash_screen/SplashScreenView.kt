/*
 * Callbacks that splash-screen logic uses to start intents, move on and reach its activity.
 */
package com.philips.cdp.ohc.pririren.splash_screen

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

interface SplashScreenView {
    fun startIntent(intent: Intent)
    fun navigateNext()
    fun getInstance(): AppCompatActivity
}
