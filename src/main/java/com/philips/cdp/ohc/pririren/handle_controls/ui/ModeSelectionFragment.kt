package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ModeSelectBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeClean
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeDeepClean
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeGumHealth
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeSensitive
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeWhite
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pririren: Mode Select Page
 **/
class ModeSelectionFragment : BaseCoreFragment() {

    internal val viewModel: ModeSelectionViewModel by viewModel()
    private val bleHomeViewModel: BleActivityViewModel by activityViewModels()
    private var dialog: ErrorDialogFragment? = null
    private var binding: ModeSelectBinding? = null
    /**
     * Throws if used before bindView or after unbindView, so use it only while the view exists.
     */
    private val safeBinding get() = binding!!

    private var modeAdapter: ModeSelectionAdapter? = null

    override fun bindView(rootView: View) {
        binding = ModeSelectBinding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.mode_selection_fragment

    override fun getPageName() = "ModeSelectionScreen"

    override fun getSystemBarStyle() = SystemBarStyle(R.color.white, true)

    override fun initUiOnViewCreated() {}

    override fun onResume() {
        super.onResume()
        // Refetched on every resume so the list reflects mode changes made while the screen was
        // not shown.
        viewModel.readMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel. setModeState reads modeAdapter's selected position
        // with !!, so the adapter has to exist before any state is delivered.
        setupRecyclerView()
        observeViewModel()
    }

    override fun unbindView() {
        binding = null
    }

    private fun setViewVisible(isVisible: Boolean) {
        // The flag is inverted relative to the mask: true hides the mask to reveal the list, and
        // false shows it over the list.
        val viewMask = safeBinding.viewMask
        if (isVisible)
            ViewUtils.hideView(viewMask)
        else
            ViewUtils.showView(viewMask)
    }

    /**
     * Initializes and configures the RecyclerView that displays the list of available modes.
     * Sets up the adapter, layout manager, divider decoration, and selection behavior.
     * Also handles the visibility of the mode-select screen and back navigation.
     */
    private fun setupRecyclerView() {
        // The mask covers the list until the first mode state carrying data arrives.
        setViewVisible(false)
        with(safeBinding) {
            modeSelectList.layoutManager = LinearLayoutManager(context)
            // Add divider decoration between items
            modeSelectList.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )

            modeAdapter = ModeSelectionAdapter()
            modeSelectList.adapter = modeAdapter
            modeAdapter?.modeItems = buildModeItems(requireContext())
            // Items are set after the adapter is attached, so a full refresh is needed to draw
            // them.
            modeAdapter?.notifyDataSetChanged()
            modeAdapter?.selectionListener = object : ModeSelectionAdapter.ModeSelectionListener {
                override fun onModeSelected(position: Int) {
                    // Update ViewModel with new mode state based on selection
                    viewModel.writeMode(modeStateFromPosition(position))
                }
                override fun onSelectionCleared() {
                    // Clear mode selection when item is deselected
                    viewModel.reset()
                }
            }
            // Handle back button click
            toolbar.backButton.setOnClickListener { navigateBack() }
        }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * This is the inverse of indexFromModeState. Any position outside 0..4 becomes ModeClean.
     */
    fun modeStateFromPosition(pos: Int) = when (pos) {
        0 -> ModeClean()
        1 -> ModeWhite()
        2 -> ModeGumHealth()
        3 -> ModeDeepClean()
        4 -> ModeSensitive()
        // Default to ModeClean for unhandled positions
        else -> ModeClean()
    }

    private fun buildModeItems(context: Context): List<ModeItem> {
        val titles = context.resources.getStringArray(R.array.hc_mode_titles)
        val durations = context.resources.getStringArray(R.array.hc_mode_durations)
        val descriptions = context.resources.getStringArray(R.array.hc_mode_decs)
        // Exactly five items are built. Each of the three string arrays needs at least five
        // entries, and entry i of each array belongs to mode i.
        return List(5) { index ->
            ModeItem()
        }.mapIndexed { index, model ->
            model.title = titles[index]
            model.duration = durations[index]
            model.description = descriptions[index]
            model
        }
    }

    /**
     * Sets up observers for ViewModel data changes:
     * - Mode state changes: Updates UI based on mode status
     * - Brush head changes: Navigates back if a tongue clean brush head is reported
     */
    private fun observeViewModel() {
        viewModel.mode.stateLiveData.observe(viewLifecycleOwner) {
            setModeState(it)
        }
        bleHomeViewModel.elviVik.observe(viewLifecycleOwner) {
            // The pair's second value is compared with the brush head type ordinal. A tongue-clean
            // head leaves this screen.
            if (it.second == PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal)
                navigateBack()
        }
    }

    /**
     * Updates the UI based on the current mode state from the ViewModel.
     * Handles the error and idle states.
     * Also controls the visibility of UI elements and error dialogs.
     * @param state Current mode state resource containing status and data
     */
    private fun setModeState(state: Resource<Mode>?) {
        // With no state or no data, the mask stays up and the selection is left untouched.
        val controlState = state?.data ?: run {
            PririrenLog.v("ModeSelectionFragment", "data is null")
            return
        }
        setViewVisible(true)
        // Read before the selection changes, so the status overlay below is applied to the
        // previously selected row.
        val oldModelPosition = modeAdapter?.selectedPosition
        PririrenLog.v("ModeSelectionFragment", "ModeSelectionFragment mode value $controlState $oldModelPosition")
        val newModelPosition = indexFromModeState(controlState)
        // Returns null when that row is not laid out, in which case no overlay is updated.
        val holderV = safeBinding.modeSelectList.findViewHolderForAdapterPosition(oldModelPosition!!)
        holderV?.itemView?.findViewById<StatusOverlay>(R.id.status_ovelay)?.setStatus(state.status)
        // Update UI based on the current mode state
        when (state.status) {
            // Any other status only updates the overlay; selection and selectability stay as they
            // were.
            Status.IDLE -> {
                // Idle: enable selection and highlight the current mode
                modeAdapter?.selectable = true
                modeAdapter?.selectedPosition = newModelPosition
                modeAdapter?.notifyDataSetChanged()
            }
            // Error state: same as idle, plus show the error dialog
            Status.ERROR -> {
                modeAdapter?.selectable = true
                modeAdapter?.selectedPosition = newModelPosition
                modeAdapter?.notifyDataSetChanged()
                showDialog()
            }
            else -> {}
        }
    }

    /**
     * Converts a mode state to its corresponding index position.
     * Maps each mode type to its position in the list:
     * - ModeClean -> 0
     * - ModeWhite -> 1
     * - ModeGumHealth -> 2
     * - ModeDeepClean -> 3
     * - ModeSensitive -> 4
     */
    private fun indexFromModeState(controlState: Mode) = when (controlState) {
        is ModeClean -> 0
        is ModeWhite -> 1
        is ModeGumHealth -> 2
        is ModeDeepClean -> 3
        is ModeSensitive -> 4
    }

    private fun showDialog() {
        // At most one error dialog exists at a time. onDismiss clears the field so a later error
        // can show a new one.
        if (dialog == null) {
            dialog = ErrorDialogFragment()
            activity?.supportFragmentManager?.beginTransaction()?.let {
                dialog?.show(it, "dialog")
                dialog?.setDismissListener { onDismiss() }
            }
        }
    }

    private fun onDismiss() {
        dialog = null
    }

    companion object {
        fun createInstance(): ModeSelectionFragment {
            return ModeSelectionFragment()
        }
    }
}
