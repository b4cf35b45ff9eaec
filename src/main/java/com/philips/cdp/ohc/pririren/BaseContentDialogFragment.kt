package com.philips.cdp.ohc.pririren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Use this base class when the dialog provides its own content [View]
 * through [createContentView] instead of a layout resource.
 *
 * The layout id is unused, and view binding, unbinding and UI initialisation are no-ops.
 * For dialogs inflated from a layout, use [BaseDialogFragment] instead.
 */
abstract class BaseContentDialogFragment : BaseDialogFragment() {

    abstract fun createContentView(): View

    /**
     * -1 is never inflated because onCreateView is overridden below.
     */
    override fun getLayoutId(): Int = -1

    override fun bindView(rootView: View) {
        // No-op: Layout is not used in this dialog type.
    }

    override fun unbindView() {
        // No-op: No view binding or references to clear.
    }

    override fun initUiOnViewCreated() {
        // No-op: No UI logic required here.
    }

    /**
     * Sizing still runs first, then the createContentView result is returned; the inflater,
     * container and layoutId are ignored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = apply {
        adjustDialogSize()
    }.createContentView()
}
