package com.philips.cdp.ohc.pririren

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

/**
 * Base lifecycle foundation for [Dialog] based fragments across the app.
 *
 * Mirrors [BaseCoreFragment] with additional support for dialog-specific concerns:
 *  - Automatic window sizing (full-screen layout adjustment).
 *  - System bar state capture and optional restoration.
 *  - Standardized analytics tracking via [pageName].
 *  - Consistent dialog animation handling.
 */

abstract class BaseDialogFragment : DialogFragment(), OnDismissListener {

    companion object {}

    private var dismissListener: OnDismissListener? = null

    protected lateinit var rootView: View
    /**
     * Both pairs are filled in onResume and read in restoreSystemBarState; first is the status
     * bar, second the navigation bar. Restoring before any capture throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var beforeSystemBarStyleLite: Pair<Boolean, Boolean>
    private lateinit var beforeSystemBarColor: Pair<Int, Int>

    /**
     * Restoration in onDestroy also requires a captured bar state.
     */
    open fun shouldRestoreSystemBar(): Boolean = false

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
        SystemBarStyle(R.color.toolbar_background, isStatusBarColorLight = false)

    /**
     * Resolves the background color of the dialog's root layout.
     *
     * If not overridden, [Color.WHITE] is used.
     */
    @ColorInt
    protected open fun getBackgroundColor(): Int = Color.WHITE

    /**
     * Whether the dialog window uses the fullscreen dialog animation.
     */
    open fun useFullscreenAnimation() = true

    /**
     * Adjusts the dialog's physical size.
     *
     * Logic:
     *  - If the fragment has a dialog:
     *    - Sets the height to the activity window height minus status and navigation bars.
     *  - Otherwise:
     *    - Sets both dimensions to [ViewGroup.LayoutParams.MATCH_PARENT].
     */
    protected open fun adjustDialogSize() {
        // This only checks that a dialog exists, not that it is visible.
        if (isDialogShowing()) {
            // only when the fragment has a dialog
            val requiredContext = requireContext()
            // A missing system dimen counts as 0. Example: bounds 2400 px, status 96, navigation
            // 144 gives a dialog 2160 px tall.
            val statusBarHeight = getSystemDimen("status_bar_height", requiredContext)
            val navigationBarHeight =
                getSystemDimen("navigation_bar_height", requiredContext)
            val totalSystemHeight = statusBarHeight + navigationBarHeight
            activity?.window?.windowManager?.currentWindowMetrics?.bounds?.let { bounds ->
                dialog?.window?.setLayout(MATCH_PARENT, bounds.height() - totalSystemHeight)
            }
        } else {
            dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    private fun isDialogShowing(): Boolean = dialog != null

    /**
     * Resets the current window with a transparent background by default.
     * Clears [WindowManager.LayoutParams.FLAG_DIM_BEHIND] to remove the standard background tint.
     */
    private fun applyWindowDefaults(window: Window?) {
        window?.apply {
            // The transparent window lets the root layout's own color show, and without dimming
            // the content behind is not darkened.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Captures the current system bar colors and appearance of the activity window.
     */
    private fun captureSystemBarState() {
        activity?.window?.let { window ->
            SystemBarStyleHelper().apply {
                beforeSystemBarColor = getBarColors(window)
                beforeSystemBarStyleLite = getBarAppearance(window)
            }
        }
    }

    /**
     * Restores the system bar state to the values captured in [captureSystemBarState].
     *
     * Called on destroy when [shouldRestoreSystemBar] is `true`.
     */
    protected fun restoreSystemBarState(): SystemBarStyleHelper? {
        // Returns null and changes nothing when the fragment has no activity window.
        activity?.window?.let { window ->
            return SystemBarStyleHelper().apply {
                applySystemBarColors(
                    window = window,
                    statusBarColor = beforeSystemBarColor.first,
                    isStatusBarLight = beforeSystemBarStyleLite.first,
                    navigationBarColor = beforeSystemBarColor.second,
                    isNavigationBarLight = beforeSystemBarStyleLite.second,
                    isGestureNavigationEnabled = isGestureNavigationEnabled(requireContext())
                )
            }
        }
        return null
    }

    /**
     * Retrieves the pixel dimension for a specific system resource identifier.
     *
     * @param resName Name of the resource (e.g., "status_bar_height").
     * @param context Context used for resource lookup.
     * @return Dimension in pixels, or 0 if not found.
     */
    @SuppressLint("DiscouragedApi")
    private fun getSystemDimen(resName: String, context: Context): Int {
        val id = context.resources.getIdentifier(resName, "dimen", "android")
        // getIdentifier returns 0 when no such resource exists, so that case yields 0 instead of
        // throwing.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Applies the provided [SystemBarStyle] to the activity window's status and navigation bars.
     *
     * @param systemBarStyle The style object containing target colors and brightness logic.
     */
    private fun applySystemBarStyle(systemBarStyle: SystemBarStyle) {
        activity?.window?.let { window ->
            SystemBarStyleHelper().applySystemBarStyle(requireContext(), window, systemBarStyle)
        }
    }

    fun setDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the fragment's own dismiss handling.
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (useFullscreenAnimation()) dialog?.window?.setWindowAnimations(R.style.fullscreen_dialog_animation)
        // Runs on every start, including returns from the background; a null pageName skips
        // tracking.
        getPageName()?.let { AnalyticsTracker.trackPage(it) }
    }

    override fun onResume() {
        super.onResume()
        // The activity's bar state is captured before this dialog's style is applied, so a restore
        // brings back the bars as they were beforehand.
        if (isDialogShowing() && !::beforeSystemBarColor.isInitialized) captureSystemBarState()
        applySystemBarStyle(getSystemBarStyle())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without an opt-in, the dialog's bar style stays on the activity window after it closes.
        if (::beforeSystemBarColor.isInitialized && shouldRestoreSystemBar()) restoreSystemBarState()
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        // The root fills the window and carries getBackgroundColor over the transparent window
        // background.
        val relativeLayoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        layout.layoutParams = relativeLayoutParams
        layout.background = ColorDrawable(getBackgroundColor())
        return Dialog(requireContext()).apply {
            // FEATURE_NO_TITLE must be requested before setContentView, or Dialog throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            applyWindowDefaults(window) //set transparent background
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sizing runs before inflation; the dialog already exists when onCreateView is called.
        adjustDialogSize()
        return inflater.inflate(getLayoutId(), container, false).apply {
            if (background == null) background = ColorDrawable(getBackgroundColor())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindView runs before rootView is assigned here, so during binding subclasses must use
        // the parameter, not rootView.
        bindView(view)
        rootView = view
        initUiOnViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindView()
    }
}
