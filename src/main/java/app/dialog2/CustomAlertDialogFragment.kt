/*
 * Extends the library alert dialog fragment with a builder fed by either model, a flag that hides
 * the system bars, and a styled message that can hold links. The builder copies model fields into
 * the base builder, keeps the hide flag itself and hands it to the fragment it creates. When the
 * fragment builds its view, it restyles the buttons, title, minimum width and control area it
 * finds by id, then puts in the stored message. Each time it starts, it hides the status and
 * navigation bars if the flag is set.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.ids.ViewIds
import app.resources2.Dimens

import com.philips.platform.uid.view.widget.AlertDialogFragment
import com.philips.platform.uid.view.widget.Button

class CustomAlertDialogFragment : AlertDialogFragment()
{
    class Builder : AlertDialogFragment.Builder
    {
        // Copied from the model in either constructor and passed to the fragment in create.
        private var hideSystemBar = false

        // Set only by the custom-model constructor; it stays null for text dialogs, so dialogView
        // is null then.
        private var mBuilderView: View? = null

        // Gives callers the inflated custom layout so they can find its child views.
        val dialogView: View?
            get ()
            {
                return mBuilderView
            }

        constructor(context: Context) : super(context)
        {}
        // Private, so a theme can only be given through AlertDialogModelCustom.theme.
        private constructor(context: Context?, themeResId: Int) : super(
                context,
                themeResId
        )

        constructor(alertDialogModel: AlertDialogModel) : this(alertDialogModel.context)
        {
            setDialogType(alertDialogModel.dialogType)
            setDimLayer(alertDialogModel.dimLayer)
            setCancelable(alertDialogModel.isCancelable)
            // Ids of zero or below are skipped, so the default of 0 means no title from resources.
            if (alertDialogModel.titleStringId > 0)
            {
                setTitle(alertDialogModel.titleStringId)
            }
            // Called after the id call, so a non-empty titleString is the one set last; an empty
            // string is ignored.
            if (alertDialogModel.titleString != null && alertDialogModel.titleString.length > 0)
            {
                setTitle(alertDialogModel.titleString)
            }
            if (alertDialogModel.messageStringId > 0)
            {
                setMessage(alertDialogModel.messageStringId)
            }
            // Same order as the title: a non-empty messageString is set after the id.
            if (alertDialogModel.messageString != null && alertDialogModel.messageString.length > 0)
            {
                setMessage(alertDialogModel.messageString)
            }
            // Buttons are added only for positive ids, so with the default negativeButtonStrId of
            // 0 there is no negative button; a null listener is passed on as is.
            if (alertDialogModel.positiveButtonStrId > 0)
            {
                setPositiveButton(
                        alertDialogModel.positiveButtonStrId,
                        alertDialogModel.positiveButtonListener
                )
            }
            if (alertDialogModel.negativeButtonStrId > 0)
            {
                setNegativeButton(
                        alertDialogModel.negativeButtonStrId,
                        alertDialogModel.negativeButtonListener
                )
            }
            this.hideSystemBar = alertDialogModel.hideSystemBar
        }

        constructor(alertDialogModelCustom: AlertDialogModelCustom) :
                this(
                alertDialogModelCustom.context,
                alertDialogModelCustom.theme
        )
        {
            // The dialog type is fixed at 1 here, whatever the other model would say.
            setDialogType(1)
            setDimLayer(alertDialogModelCustom.dimLayer)
            setCancelable(alertDialogModelCustom.isCancelable)
            if (alertDialogModelCustom.titleStringId > 0)
            {
                setTitle(alertDialogModelCustom.titleStringId)
            }
            if (alertDialogModelCustom.positiveButtonStrId > 0)
            {
                setPositiveButton(
                        alertDialogModelCustom.positiveButtonStrId,
                        alertDialogModelCustom.positiveButtonListener
                )
            }
            if (alertDialogModelCustom.negativeButtonStrId > 0)
            {
                setNegativeButton(
                        alertDialogModelCustom.negativeButtonStrId,
                        alertDialogModelCustom.negativeButtonListener
                )
            }
            // Inflated with no parent; the same view is kept in mBuilderView and handed to the
            // base builder as the dialog body.
            mBuilderView = View.inflate(
                    alertDialogModelCustom.context,
                    alertDialogModelCustom.layoutId, null
            )
            setDialogView(mBuilderView)
            hideSystemBar = alertDialogModelCustom.hideSystemBar
        }

        override fun create(
        ): CustomAlertDialogFragment
        {
            // The new fragment gets the hide flag before super.create fills it in; the cast holds
            // as long as super.create returns that same fragment.
            val alertDialogFragment = CustomAlertDialogFragment()
            alertDialogFragment.setHideSystemBar(hideSystemBar)
            return super.create(alertDialogFragment) as CustomAlertDialogFragment
        }
    }

    /**
     * Read only in onStart and set by the builder through setHideSystemBar.
     */
    private var hideSystemBar = false

    /**
     * Null leaves the message the base view set up as it is; read only in onCreateView.
     */
    private var messageText: Spannable? = null

    // Do some default styling
    private fun styleButton(button: Button)
    {
        val resources = resources
        // Side padding comes from a dimension, while top and bottom keep the button's own values.
        val horizontalPadding =
                resources.getDimensionPixelSize(Dimens.dialog_uid_button_padding_left_right)
        button.setPaddingRelative(
                horizontalPadding,
                button.paddingTop,
                horizontalPadding,
                button.paddingBottom
        )
        // The size is given in pixels because getDimensionPixelSize has already converted the
        // dimension.
        button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, button.resources.getDimensionPixelSize(
                        Dimens.dialog_button_textsize
                ).toFloat()
        )
        // Throws ClassCastException if the button's parent does not use LinearLayout params.
        // Weight 1 with wrap-content width lets the two buttons split the spare row space evenly.
        val layoutParams = button.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.weight = 1.0f
        layoutParams.gravity = Gravity.CENTER
        button.layoutParams = layoutParams
        // Long labels wrap to at most three lines and then end in an ellipsis.
        button.maxLines = 3
        button.ellipsize = TextUtils.TruncateAt.END
    }

    // Anchors the control area's start edge to the start of its ConstraintLayout parent
    private fun adjustControlArea(view: LinearLayout)
    {
        // With any other parent type the method does nothing.
        if (view.parent !is ConstraintLayout)
        {
            return
        }
        val parentLayout = view.parent as ConstraintLayout
        val constraintSet = ConstraintSet()
        // Cloning copies the parent's current constraints, so applyTo keeps every other child's
        // layout and only adds this start link with zero margin.
        constraintSet.clone(parentLayout)
        constraintSet.connect(
                view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0
        )
        constraintSet.applyTo(parentLayout)
    }

    private fun applyMessageText(messageTextView: TextView)
    {
        if (messageText != null)
        {
            val spannable = messageText
            messageTextView.text = spannable
            // LinkMovementMethod makes link spans in the text respond to taps; without it they
            // would show but not react.
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun hideSystemBars(window: Window)
    {
        // With a null controller no bars are hidden.
        val insetsController = window.insetsController

        if (insetsController != null)
        {
            insetsController.hide(WindowInsets.Type.statusBars())
            insetsController.hide(WindowInsets.Type.navigationBars())
            // Hidden bars can be brought back briefly by a swipe and then hide again.
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {
        // The base fragment builds the view; each lookup below is null-checked, so an id missing
        // from that view is simply skipped.
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        contentView?.apply {
            val controlAreaView = findViewById<LinearLayout>(ViewIds.uid_dialog_control_area)
            controlAreaView?.run {
                adjustControlArea(this)
            }
            val negativeButton: Button? = findViewById(ViewIds.uid_dialog_negative_button)
            negativeButton?.run {
                styleButton(this)
            }
            val positiveButton: Button? = findViewById(ViewIds.uid_dialog_positive_button)
            positiveButton?.run {
                styleButton(this)
            }
            val title: TextView? = findViewById(ViewIds.uid_dialog_title)
            title?.run {
                this.maxLines = 3
            }
            val alertDialog = findViewById<View>(ViewIds.uid_alert)
            alertDialog?.run {
                // Sets a floor on the alert's width from a dimension; it can still grow wider.
                setMinimumWidth(this@apply.resources.getDimensionPixelSize(Dimens.dialog_uid_alert_dialog_width))
            }
            // This local shadows the messageText field, and applyMessageText still reads the
            // field. Because this runs after super, a stored spannable replaces the text the base
            // set.
            val messageText = findViewById<TextView>(ViewIds.uid_alert_message)
            messageText?.run {
                applyMessageText(this)
            }
        }
        return contentView
    }

    override fun onStart()
    {
        super.onStart()
        // Checked on every start, so the bars are hidden again each time the fragment restarts.
        if (hideSystemBar)
        {
            // With no dialog or window, nothing happens.
            dialog?.window?.let { hideSystemBars(it) }
        }
    }

    /**
     * Despite the parameter name, the flag hides both the status and navigation bars.
     */
    fun setHideSystemBar(hideStatusBar: Boolean)
    {
        hideSystemBar = hideStatusBar
    }

    /**
     * Takes effect only if called before onCreateView, the only place the field is read.
     */
    fun setMessageText(messageText: Spannable?)
    {
        this.messageText = messageText
    }
}
