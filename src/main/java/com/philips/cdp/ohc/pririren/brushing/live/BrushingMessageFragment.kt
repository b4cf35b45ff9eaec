/*
 * Base screen for the brushing messages. It picks the full or lite modal layout from the shared
 * view model's IMU flag and sends the cancel button to the activity's back dispatcher. It also
 * holds an in-app notification anchored to the brushing view. Subclasses get navigation, the
 * activity-scoped view model and the tracker through protected properties. The notification is
 * created in initUiOnViewCreated and cleared in onDestroyView, so inAppNotification is null
 * outside the view's lifetime and callers must use safe calls.
 */
package com.philips.cdp.ohc.pririren.brushing.live

import android.view.View
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import ui.notification.InAppNotification
import org.koin.android.ext.android.inject
import app.systembar.SystemBarStyle
import brushing.PreBrushingOverViewTracker

/**
 * Base class for the brushing message fragments: picks the layout, handles the cancel
 * button and creates the in-app notification.
 */
open class BrushingMessageFragment : BaseCoreFragment() {
    protected val homeNavigation by inject<HomeNavigation>()
    /**
     * activityViewModels scopes this to the host activity, so every brushing fragment in that
     * activity shares one instance and its LiveData.
     */
    protected val bleActivityViewModel: BleActivityViewModel by activityViewModels()
    protected val preBrushingOverViewTracker by inject<PreBrushingOverViewTracker>()
    private var notification: InAppNotification? = null

    override fun getLayoutId(): Int {
        // The layout is chosen each time the view is created; for example, a handle without IMU
        // support gets brush_modal_view_lite.
        return if (bleActivityViewModel.isImuSupported) {
            R.layout.brush_modal_view
        } else {
            R.layout.brush_modal_view_lite
        }
    }

    override fun unbindView() {}
    override fun bindView(rootView: View) {}
    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            statusBarColor = R.color.device_searching_bg,
            isStatusBarColorLight = false,
            navigationBarColor = R.color.device_searching_bg,
            isNavigationBarColorLight = false
        )
    }

    override fun getPageName(): String {
        return "ConnectToBrush"
    }

    override fun initUiOnViewCreated() {
        val cancelButton = rootView.findViewById<View>(R.id.brushtab_cancel)
        // The safe call lets a layout without brushtab_cancel load without a listener.
        cancelButton?.setOnClickListener { onCancelClicked(it) }
        createInAppNotification()
    }

    /**
     * Back press reaches the brushing screen only while its IMU message can show.
     */
    protected open fun isBackPressEnabled(): Boolean = isImuMessageVisible()

    protected open fun isImuMessageVisible(): Boolean {
        // isAdded makes this false once the fragment is detached, even when IMU is supported.
        return isAdded && bleActivityViewModel.isImuSupported
    }

    private fun onCancelClicked(view: View?) {
        // Cancel goes through the back dispatcher, so registered back callbacks run exactly as
        // they would for a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    protected val inAppNotification: InAppNotification? get() = notification

    protected fun createInAppNotification() {
        notification = InAppNotification(activity, R.id.brushingView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes inAppNotification return null after the view is gone, so
        // late callbacks using ?. do nothing.
        notification = null
    }
}
