package com.philips.cdp.ohc.pririren.onboarding.getStarted

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.R
import model.HowItWorksPage

/**
 * ViewModel for Welcome Fragment
 * Handles business logic and data management
 */
class WelcomeViewModel : ViewModel() {

    /**
     * pagesLiveData returns this same instance.
     */
    private val pages: MutableLiveData<ArrayList<HowItWorksPage>> = MutableLiveData()

    val pagesLiveData: MutableLiveData<ArrayList<HowItWorksPage>> get() = pages

    /**
     * Get list of welcome pages to display
     * @return ArrayList of HowItWorksPage objects
     */
    fun getWelcomePages(): ArrayList<HowItWorksPage> {
        // A new list is built on each call. Its order is the swipe order: three pages, first to
        // last.
        return arrayListOf(
            HowItWorksPage(
                R.drawable.android_welcoming_01,
                R.string.OB_ACTION_TIPS_BETTER_BRUSH),
            HowItWorksPage(
                R.drawable.android_welcoming_02,
                R.string.OB_SMART_SENSOR_DETECT),
            HowItWorksPage(
                R.drawable.android_welcoming03,
                R.string.OB_PERSONAL_ASSISTANT),
        )
    }

    /**
     * Load welcome pages and update LiveData
     */
    fun loadPages() {
        // setValue must be called on the main thread; observers receive the whole list at once.
        pages.value = getWelcomePages()
    }

    /**
     * Creates the notification channel if it does not exist yet
     */
    fun ensureNotificationChannel(context: Context) {
        val manager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Creation happens only when the channel is missing. An existing channel with this ID is
        // left as is, including its name and importance.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "Zalvoria",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    companion object {
        /**
         * Changing this ID creates a second channel and leaves the old one on the device.
         */
        private const val CHANNEL_ID = "grp_zalvoria"
    }
}
