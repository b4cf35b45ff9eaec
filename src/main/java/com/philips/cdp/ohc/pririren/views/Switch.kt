/*
 * Subclasses the platform UID Switch unchanged, passing all three standard view constructors
 * straight through.
 */
package com.philips.cdp.ohc.pririren.views

import android.content.Context
import android.util.AttributeSet

class Switch: com.philips.platform.uid.view.widget.Switch {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
