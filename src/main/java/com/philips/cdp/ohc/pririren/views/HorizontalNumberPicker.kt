/*
 * Shows a number between a decrement button and an increment button inflated from a layout, and
 * hands each press to a NumberPickerListener created with this view. On every press the current
 * value is read back from the number text, and setNumber is the only code here that writes that
 * text.
 */
package com.philips.cdp.ohc.pririren.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.philips.cdp.ohc.pririren.R
import pg.NumberPickerListener
import pg.NumberPickerView

class HorizontalNumberPicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), NumberPickerView {
    private var rootView: View? = null
    private var listener: NumberPickerListener? = null

    ///////////////////////////////////////////////////////////////////////////
    // Internal interface
    ///////////////////////////////////////////////////////////////////////////
    private fun decrement() {
        // Forwards the current value on every press; no lower bound is checked here.
        listener?.onDecrement(selectedNumberCount)
    }

    private fun increment() {
        // Presses are forwarded only while the shown value is below 9.
        if (selectedNumberCount < 9) {
            listener?.onIncrement(selectedNumberCount)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////
    private val selectedNumberCount: Int
        get() = (rootView?.findViewById<TextView>(R.id.numberText)
                ?.text.toString().toInt())

    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////
    override fun setNumber(number: Int) {
        val numberText = rootView?.findViewById<TextView>(R.id.numberText)
        numberText?.run {
            text = String.format(number.toString())
        }
    }

    init {
        // Inflating the layout to get the view's reference
        rootView = LayoutInflater.from(context).inflate(R.layout.horizontal_number_picker, this, true)
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        // With attachToRoot true, inflate returns this layout itself, so these lookups search its
        // inflated children.
        rootView?.findViewById<AppCompatImageView>(R.id.decrementButton)?.run {
            setOnClickListener { _: View? -> decrement() }
        }
        rootView?.findViewById<AppCompatImageView>(R.id.incrementButton)?.run {
            setOnClickListener { _: View? -> increment() }
        }
        listener = NumberPickerListener(this)
    }
}
