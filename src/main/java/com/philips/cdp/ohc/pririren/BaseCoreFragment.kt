package com.philips.cdp.ohc.pririren

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsReporter
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Core lifecycle foundation for Fragments across the app.
 *
 * Provides:
 *  - View binding abstraction via bindView(View).
 *  - Unified cleanup through unbindView().
 *  - Analytics page tracking via pageName.
 *  - Centralized logging (logD/logI).
 *  - Safe UI thread execution utilities.
 *  - External intent launching with fallback handling.
 *  - Consistent system bar styling integration.
 */

abstract class BaseCoreFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var rootView: View

    /**
     * Runs the runnable through the activity's UI thread when attached,
     * otherwise posts it to the main looper.
     */
    open fun runOnUiThread(runnable: Runnable) {
        // Without an activity the runnable still runs on the main thread through a new Handler, so
        // callers need not check attachment.
        if (getActivity() == null) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(runnable)
        } else getActivity()?.runOnUiThread(runnable)
    }

    /**
     * Schedules a runnable after a delay on the main thread.
     *
     * @return `true` if the runnable was successfully posted; `false` otherwise.
     */
    open fun runOnUiThread(runnable: Runnable, timeOut: Long): Boolean {
        // Always goes through the main looper whether attached or not; timeOut is a delay in
        // milliseconds, and false means the message was not queued.
        return Handler(Looper.getMainLooper()).postDelayed(runnable, timeOut)
    }

    /**
     * Queries installed activities that can handle the provided intent.
     *
     * @param intent the intent to resolve.
     * @return list of resolved activities, or null if context/package manager unavailable.
     */
    @Suppress("DEPRECATION")
    private fun getActivityInfoList(intent: Intent): MutableList<ResolveInfo>? {
        // API 33 added the ResolveInfoFlags overload and deprecated the int one. Both pass
        // MATCH_DEFAULT_ONLY, so only activities accepting the default category are returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.packageManager?.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            context?.packageManager?.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }
    }

    /**
     * Provides the system bar styling configuration for this screen.
     *
     * Use Cases:
     *  - Override when the screen requires custom status/navigation bar appearance.
     *  - Allows per-screen customization of background color and light/dark icons.
     *
     * Fallback:
     *  - If not overridden, a default toolbar style will be used.
     */
    open fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(R.color.toolbar_background, false)


    /**
     * Applies the style from [getSystemBarStyle] to the activity window's system bars.
     */
    private fun setSystemBarColor() {
        // Does nothing when detached; requireContext is reached only when an activity window
        // exists.
        activity?.window?.let {
            SystemBarStyleHelper().applySystemBarStyle(
                requireContext(),
                it,
                getSystemBarStyle()
            )
        }
    }

    /**
     * Refreshes the system bar color for the current screen.
     *
     * Reapplies the [SystemBarStyle] provided by [getSystemBarStyle] to ensure
     * the status bar and navigation bar are visually consistent with the
     * current window state
     */
    fun refreshSystemBarColor() {
        setSystemBarColor()
    }

    /**
     * Adds a custom person data attribute to Apptentive.
     *
     * @param key   The attribute name (key) to store.
     * @param value The value to associate with the key.
     */
    fun appTentiveAddCustomPersonData(key: String, value: String) {
        ApptentiveHelper.addPersonData(key, value)
    }

    /**
     * Engages an Apptentive event.
     *
     * @param event The event identifier to engage.
     */
    fun appTentiveEngage(event: String) {
        ApptentiveHelper.engageEvent(event)
    }

    abstract fun initUiOnViewCreated()

    abstract fun getPageName(): String?

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Binds UI from the provided root view.
     */
    abstract fun bindView(rootView: View)

    /**
     * Cleans up bindings/listeners to prevent leaks.
     */
    abstract fun unbindView()

    /**
     * Inflated with attachToRoot false because the fragment manager adds the view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView is set before bindView and initUiOnViewCreated, so both may read it.
        rootView = view
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
        initUiOnViewCreated()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally skips saving the fragment's state.
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, not only on destroy, since the fragment can outlive its
        // view on the back stack.
        unbindView()
    }

    override fun onResume() {
        // The bar style is reapplied before super.onResume on every return to the foreground; a
        // null pageName skips page tracking.
        setSystemBarColor()
        super.onResume()
        getPageName()?.let {
            AnalyticsTracker.trackPage(it)
        }
    }

    /**
     * Logs a debug message with fully qualified class name.
     */
    fun logD(tag: String, message: String) {
        // canonicalName is null for anonymous and local classes, which then log the text "null" as
        // the prefix.
        PririrenLog.d(tag, javaClass.canonicalName + " >> " + message)
    }

    /**
     * Logs an informational message with fully qualified class name.
     */
    fun logI(tag: String, message: String) {
        PririrenLog.i(tag, javaClass.canonicalName + " >> " + message)
    }

    /**
     * Handles standardized back navigation for consistency.
     *
     * @return true if event consumed, false otherwise.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Resolves an application for the intent, sets it as the intent's component and
     * passes the intent to [onAction]; calls [onFailedAction] when none is found.
     */
    fun openInDefaultApp(intent: Intent, onAction: (Intent) -> Unit, onFailedAction: () -> Unit) {
        val activityInfoList = getActivityInfoList(intent)
        // A null list (no context or package manager) and an empty list both lead to
        // onFailedAction.
        if (activityInfoList.isNullOrEmpty()) {
            PririrenLog.d("BaseCoreFragment", "No suitable application found")
            onFailedAction()
        } else {
            // Only the first match is used; setting the component makes the intent explicit, so
            // that app opens without a chooser.
            val activityInfo = activityInfoList.first().activityInfo
            intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            val packageName = activityInfoList.first().activityInfo.packageName
            // The chosen package is reported before the intent is handed over; onAction decides
            // how to start it.
            AnalyticsReporter.sendData("DARTBrowser", packageName)
            onAction(intent)
        }
    }

}
