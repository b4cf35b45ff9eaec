/*
 * Subclasses the uid widget Button without adding behaviour; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package com.philips.cdp.ohc.pririren.views

import android.content.Context
import android.util.AttributeSet

class Button : com.philips.platform.uid.view.widget.Button {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
