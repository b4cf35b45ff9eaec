/*
 * Fills a shared info screen layout from a BaseInfoUiInfo and wires its close and bottom button
 * callbacks. The layout is inflated into the container once, at construction. Each bind call then
 * sets the top colour, the icon, the title and description, the close icon, the bottom widget, the
 * status bar and the page tracking, in that order. The bottom area is rebuilt on every bind. The
 * other state is overwritten in place, so the same view can be bound again with a different
 * uiInfo.
 */
package datasync

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.screens.BottomWidgetTypes
import com.philips.cdp.ohc.pririren.utils.loadImageCropped
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog

open class BaseInfoView(
    private val context: Context,
    container: ViewGroup,
    private val updateStatusBarColor: (color: Int, isLight: Boolean) -> Unit,
) {

    /**
     * With a non-null container, View.inflate attaches the layout and returns the container
     * itself, so later findViewById calls search the whole container.
     */
    private val rootView: View = View.inflate(context, R.layout.fragment_base_info, container)

    private fun setIconResource(view: AppCompatImageView, iconResource: Int) {
        view.loadImageCropped(context, iconResource)
    }

    private fun trackScreen(trackingPage: String) {
        AnalyticsTracker.trackPage(trackingPage)
    }

    private fun updateBottomLayout(
        rootView: ViewGroup, uiInfo: BaseInfoUiInfo,
        onButtonClick: () -> Unit,
    ) {
        // Clearing first keeps repeated binds from stacking a second button or spinner under the
        // first.
        rootView.removeAllViews()
        when (uiInfo.bottomWidgetType) {
            BottomWidgetTypes.BUTTON -> {
                LayoutInflater.from(context).inflate(R.layout.custom_button_view, rootView)
            }
            BottomWidgetTypes.SPINNER -> {
                LayoutInflater.from(context).inflate(R.layout.custom_spinner_view, rootView)
            }
            // NONE leaves the bottom area empty after the clear and only logs.
            BottomWidgetTypes.NONE -> PririrenLog.i(
                "BaseLayout", "updateBottomLayout: ${uiInfo.bottomWidgetType}"
            )
            else -> {}
        }

        // The lookup finds a button only when the inflated widget layout contains bottomButton, so
        // the null-safe apply skips SPINNER and NONE.
        val bottomButton = rootView.findViewById<Button>(R.id.bottomButton)
        bottomButton?.apply {
            text = context.getText(uiInfo.buttonTextResId)
            setOnClickListener {
                onButtonClick()
            }
        }
    }

    private fun updateIcon(icon: Pair<Int, Boolean>) {
        // icon.second picks the animated view or the static view: one is shown, the other hidden,
        // and icon.first is loaded into the visible one.
        if (icon.second) {
            val imgDataSyncGif = rootView.findViewById<View>(R.id.img_data_sync_gif)
            val imgDataSyncIcon = rootView.findViewById<View>(R.id.img_data_sync_icon)
            imgDataSyncGif.isVisible = true
            imgDataSyncIcon.isVisible = false
            // The casts throw ClassCastException if the layout views are not AppCompatImageView.
            setIconResource(imgDataSyncGif as AppCompatImageView, icon.first)
        } else {
            val imgDataSyncGif = rootView.findViewById<View>(R.id.img_data_sync_gif)
            val imgDataSyncIcon = rootView.findViewById<View>(R.id.img_data_sync_icon)
            imgDataSyncGif.isVisible = false
            imgDataSyncIcon.isVisible = true
            setIconResource(imgDataSyncIcon as AppCompatImageView, icon.first)
        }
    }

    private fun updateStatus(uiInfo: BaseInfoUiInfo) {
        // Forwards the raw values as given; any resolving of the colour resource is left to the
        // callback.
        updateStatusBarColor(uiInfo.topColorRes, uiInfo.isButtonEnabled)
    }

    fun bind(
        uiInfo: BaseInfoUiInfo,
        onCloseClick: () -> Unit,
        onButtonClick: () -> Unit,
    ) {
        // topColorRes is resolved with getColor here, so it must be a colour resource id or
        // getColor throws.
        rootView.findViewById<View>(R.id.container_top)
            .setBackgroundColor(rootView.context.getColor(uiInfo.topColorRes))

        updateIcon(uiInfo.icon)
        rootView.findViewById<TextView>(R.id.txt_data_sync_title).setText(uiInfo.titleResId)
        rootView.findViewById<TextView>(R.id.txt_data_sync_description)
            .setText(uiInfo.descriptionResId)

        val iconClose = rootView.findViewById<View>(R.id.troubleshoot_close)
        iconClose.setBackgroundResource(uiInfo.closeIconRes)
        iconClose.setOnClickListener { onCloseClick() }

        val bottomView = rootView.findViewById<View>(R.id.troubleshoot_container_bottom)
        // The wrapping lambda defers the caller's onButtonClick until the button is clicked.
        updateBottomLayout(bottomView as ViewGroup, uiInfo,
            onButtonClick = {
                onButtonClick()
            })

        updateStatus(uiInfo)
        trackScreen(uiInfo.trackingPage)
    }
}
