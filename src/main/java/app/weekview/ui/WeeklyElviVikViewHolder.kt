/*
 * Binds one brush-head row in the weekly view, showing an expired, low or normal state from the
 * remaining session count in the model. The constructor finds the views, sets the icon glyph,
 * wires the row click, builds the pulse animation and then binds once, so later model changes are
 * not reflected without a new holder. Expired rows hide the donut progress and pulse the icon in
 * amber; active rows show the progress, stop the pulse and colour it amber or green. A click
 * passes the model itself to the optional listener through the companion's onItemClicked.
 */
package app.weekview.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeeklyElviVikModel
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.setIconFont
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.pririren.views.DonutProgressView
import com.philips.cdp.ohc.pririren.views.Label

/**
 * Holds and manages the view for a single brush head item in a Weekly View.
 *
 * The ViewHolder is responsible for:
 * - Binding brush head data (model) to the UI components.
 * - Handling user clicks.
 * - Maintaining the UI state based on brush head data.
 */
class WeeklyElviVikViewHolder(
    private val itemView: View,
    private val weeklyElviVikModel: WeeklyElviVikModel,
    onClickListener: ((Any) -> Unit)?
) {

    private val elviVikIcon: Label = itemView.findViewById(R.id.elviVikIcon)
    private val elviVikText: Label = itemView.findViewById(R.id.elviVikText)
    private val progressView: DonutProgressView = itemView.findViewById(R.id.donut_progress)
    private val onClickListener: ((Any) -> Unit)?
    private lateinit var pulseAnimation: AlphaAnimation

    init {
        with(elviVikIcon) {
            setIconFont(
                "\ue904"
            )
        }
        this.onClickListener = onClickListener
        itemView.setOnClickListener {
            onItemClicked(this, it)
        }
        // The animation must be built before binding because showExpiredState starts the lateinit
        // pulseAnimation and would throw if it were unset.
        setupPulseAnimation()
        bindDataToViews()

    }

    private fun bindDataToViews() {
        when {
            isExpired() -> showExpiredState()
            else -> showActiveState()
        }
    }

    private fun showExpiredState() {

        if (progressView.visibility == View.VISIBLE) {
            progressView.makeInvisible()
        }

        elviVikText.text = itemView.context.getString(
            R.string.PR_WEEK_VIEW_BRUSH_HEAD_DETAILS_EXPIRED_TITLE,
            itemView.context.getString(weeklyElviVikModel.elviVikNameStringId)
        )
        elviVikIcon.startAnimation(pulseAnimation)
        elviVikIcon.setTextColor(elviVikIcon.context.getColor(R.color.progressAmber))
        elviVikIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, elviVikIcon.resources.getDimension(R.dimen.regular_use_brush_head_text_size_big))
    }

    private fun showActiveState() {

        if (progressView.visibility == View.INVISIBLE) {
            progressView.showView()
        }

        with(itemView.context) {
            elviVikText.text = buildStatusText(this)
        }
        elviVikIcon.clearAnimation()
        elviVikIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, elviVikIcon.resources.getDimension(R.dimen.regular_use_brush_head_text_size_small))

        // Example: 10 sessions left is low, giving amber progress and a white icon; 20 left gives
        // green for both.
        when {
            isLowBrush() -> {
                progressView.setProgressPercentageAndColor(
                    weeklyElviVikModel.elviVikPercentageUsed,
                    R.color.progressAmber
                )
                elviVikIcon.setTextColor(itemView.context.getColor(com.philips.cdp.digitalcare.R.color.white))
            }

            else -> {
                progressView.setProgressPercentageAndColor(
                    weeklyElviVikModel.elviVikPercentageUsed,
                    R.color.regular_use_brush_head_green
                )
                elviVikIcon.setTextColor(itemView.context.getColor(R.color.regular_use_brush_head_green))
            }
        }
    }

    /**
     * Fills the literal %d and %s placeholders by text replacement rather than formatting, so
     * every occurrence is replaced, case-insensitively, with the remaining count and the
     * brush-head name.
     */
    private fun buildStatusText(context: Context): String {
        return context.getString(R.string.REGULAR_USE_BRUSH_HEAD_STATUS)
            .replace(
                "%d",
                weeklyElviVikModel.elviVikSessionCountLeft.toString(),
                ignoreCase = true
            )
            .replace(
                "%s",
                context.getString(weeklyElviVikModel.elviVikNameStringId),
                ignoreCase = true
            )
    }

    private fun setupPulseAnimation() {
        pulseAnimation = AlphaAnimation(1f, 0f).apply {
            // Controlling animation
            duration = 750
            repeatMode = Animation.REVERSE
            // REVERSE with 23 repeats gives 24 passes of 750 ms, alternating fade-out and fade-in;
            // the even count ends each run fully opaque.
            repeatCount = 23
            startOffset = 500
        }
    }

    /**
     * Expired covers zero and any negative count; a count of 1 is still active.
     */
    private fun isExpired() =
        weeklyElviVikModel.elviVikSessionCountLeft < 1

    private fun isLowBrush() =
        weeklyElviVikModel.elviVikSessionCountLeft <= 14

    companion object {
        private fun onItemClicked(holder: WeeklyElviVikViewHolder, view: View) =
            holder.onClickListener?.invoke(holder.weeklyElviVikModel)

    }
}
