/*
 * Fills one list row for an ElviVik item. The name comes from the resolved NebraskaModel, the icon
 * is picked by model type, and a sessions-left line and a status line are both built from the same
 * count. bind stores the item in the tags of the image layout and the shop label, and both click
 * handlers read it back from the clicked view's tag before calling the listener. The shop label's
 * visibility follows viewModel.isProductConfigMissing.
 */
package elvivik.ui

import analytics.ElviVikAnalytics
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.elvivik.nebraska.NebraskaModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.bhm.dashboard.ElviVikListener
import com.philips.cdp.ohc.pririren.bhm.dashboard.DashboardViewModel
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants

class ElviVikViewHolder(
    itemView: View,
    private val context: Context,
    private val clickListener: ElviVikListener?,
    private val viewModel: DashboardViewModel
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Maps the model id to a BRUSH_HEAD_TYPES entry and then to a drawable. An id that fromIndex
     * cannot match yields 0, while every matched type has a branch, so the when needs no else.
     */
    private fun getIconResource(elviVik: ElviVik): Int {
        val name = PririrenConstants.BRUSH_HEAD_TYPES.fromIndex(elviVik.getModelId()) ?: return 0
        val styleId: Int = when (name) {
            PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN -> R.drawable.bh_monitor_14_settings_fpo_btn_brush_head_wear_00
            PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_GUMS -> R.drawable.bh_monitor_14_settings_fpo_btn_brush_head_wear_01
            PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_WHITE -> R.drawable.bh_monitor_14_settings_fpo_btn_brush_head_wear_02
            PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN -> R.drawable.bh_monitor_14_settings_fpo_btn_brush_head_wear_03
            PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID -> R.drawable.bh_monitor_14_settings_fpo_btn_brush_head_wear_04
            PririrenConstants.BRUSH_HEAD_TYPES.PREMIUM_ALL_IN_ONE -> R.drawable.bh_monitor_14_settings_fpo_btn_brush_head_wear_05
            PririrenConstants.BRUSH_HEAD_TYPES.SENSITIVE -> R.drawable.bh_monitor_settings_fpo_btn_brush_head_wear_05
        }
        return styleId
    }

    /**
     * Shows the view only while the product config is reported missing, and hides it otherwise.
     */
    private fun applyStyle(myView: View) {
        if (viewModel.isProductConfigMissing) {
            ViewUtils.showView(myView)
        } else {
            ViewUtils.hideView(myView)
        }
    }

    /**
     * The tag cast relies on bind having stored the ElviVik on this view; with no listener the
     * click does nothing.
     */
    private fun onElviVikClick(view: View) {
        if (clickListener != null) {
            val elviVik = view.tag as ElviVik
            clickListener.onElviVikAdded(elviVik)
        }
    }

    /**
     * Notifies the listener first and then records the shop action; without a listener neither
     * happens.
     */
    private fun onShopElviVik(view: View) {
        if (clickListener != null) {
            val elviVik = view.tag as ElviVik
            clickListener.onElviVikRemoved(elviVik)
            ElviVikAnalytics.trackAction(
                "sendData",
                "specialEvents",
                "shopForSmartBrushHeads"
            )
        }
    }

    fun bind(elviVik: ElviVik) {
        val model: NebraskaModel =
            Module.dependencies.elviVikResolver.resolveElviVik(elviVik)
        itemView.findViewById<TextView>(R.id.bh_title).setText(model.elviVikNameId)
        itemView.findViewById<ImageView>(R.id.elvivik_imageView).setImageResource(getIconResource(elviVik))
        val sessionsLeft: Int = elviVik.getSessionLeftCount()
        // With 12 sessions left the text is the sessions-left string, then the colon string, then
        // 12.
        val sessionsLeftText: String = context.getString(R.string.BHM_SESSIONS_LEFT) + context.getString(R.string.COLON) + sessionsLeft
        itemView.findViewById<TextView>(R.id.bh_sessions_left).text = sessionsLeftText
        // Any count above zero gives the good-goal wording; zero or a negative count gives the
        // needs-replacing wording, placed into the status format.
        val statusText: String = String.format(
            context.getString(R.string.BHM_SHG_STATUS),
            context.getString(
                if (sessionsLeft > 0) R.string.GOAL_GOOD else R.string.BH_NEEDS_REPLACE
            )
        )
        itemView.findViewById<TextView>(R.id.bh_status).text = statusText
        // Tags and click listeners are set again on every bind, so a recycled holder acts on the
        // item it currently shows.
        itemView.findViewById<View>(R.id.bh_imageLayout).tag = elviVik
        val shopNow: Label = itemView.findViewById<Label>(R.id.bh_shop_now)
        shopNow.tag = elviVik
        shopNow.text = context.getString(R.string.SHOP_NOW) + "\u203a"
        shopNow.setOnClickListener { onShopElviVik(it) }
        itemView.findViewById<View>(R.id.bh_imageLayout).setOnClickListener { view -> onElviVikClick(view) }
        applyStyle(shopNow)
    }

}
