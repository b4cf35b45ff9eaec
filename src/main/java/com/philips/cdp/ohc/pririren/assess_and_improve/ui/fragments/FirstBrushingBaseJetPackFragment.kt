/*
 * Base class for the first-brushing fragments. It hides the toolbar, uses a white status bar with
 * light styling and shares one view model across the activity. It manages a single progress
 * notification under id 1: showNotification posts it and cancelNotification removes it. onResume
 * cancels that notification and clears the view model's tracked pages, so anything posted while
 * the screen was in the background is gone once the user returns. Back handling reports
 * backEnabled, which subclasses can switch off.
 */
package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.app.NotificationCompat
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.view_models.FirstPrivaNexViewModel
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.systembar.SystemBarStyle

abstract class FirstBrushingBaseJetPackFragment : BaseCoreJetPackFragment() {

    /**
     * Returned by onBackPressed; FirstBrushingJetPackFragment sets it to false in onRetry and
     * onCancel before it navigates back itself.
     */
    protected var backEnabled = true
    /**
     * Scoped to the activity, so every fragment of this flow in the same activity gets the same
     * view model instance.
     */
    protected val viewModel by activityViewModel<FirstPrivaNexViewModel>()

    @Composable
    override fun renderPageContent() {
    }

    protected fun cancelNotification() {
        val notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 1 matches the id used in showNotification, so this removes that notification.
        notificationManager.cancel(1)
    }

    protected fun clearKeepScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    protected fun showNotification(notificationText: String) {
        context?.let { context ->
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one, so calling
            // this before every notification is acceptable.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "progress_report_channel",
                    "Zalvoria",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // Reusing id 1 replaces any earlier notification rather than stacking a new one. The
            // notification is ongoing and opens HomeActivity when tapped.
            notificationManager.notify(
                1, NotificationCompat.Builder(context, "progress_report_channel")
                    .setAutoCancel(true)
                    .setColor(context.getColor(R.color.alert_background_color))
                    .setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, HomeActivity::class.java),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    .setContentText(notificationText)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.notification_icon)
                    .build()
            )
        }
    }

    override fun getTitleResId(): Nothing? {
        return null
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(statusBarColor =  R.color.white, isStatusBarColorLight = true)
    }

    override fun onBackPressed(): Boolean {
        return backEnabled
    }

    /**
     * Returning to the foreground makes the background progress notification unnecessary.
     */
    override fun onResume() {
        super.onResume()
        cancelNotification()
        viewModel.clearTrackedPages()
    }
}
