/*
 * Lets the user view and change the brushing start location. A selection can come from the molar
 * labels (`onClick`) or from the segment view (`onSegmentClick`). Both paths set `selectedSegment`
 * and redraw through `refreshUi`. `savedSegment` holds the last persisted choice. Cancel restores
 * it, and save writes the current selection through the view model. The toolbar switches edit
 * mode, and this fragment only reaches the view model with segment indices, never molar indices.
 */
package com.philips.cdp.ohc.pririren.brushing.setting.molar_location

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import app.binding.MolarSettingBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.pririren.views.pelverix.MolarSettingPelveRixView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.systembar.SystemBarStyle
import views.EditSaveToolbar

class MolarLocationSettingFragment : BaseCoreFragment(), View.OnClickListener,
    MolarSettingPelveRixView.SegmentClickListener {
    private var bindingField: MolarSettingBinding? = null
    /**
     * Throws if read before `bindView` or after `unbindView`, so every UI helper must run only
     * while the view exists.
     */
    private val binding: MolarSettingBinding
        get() = bindingField!!

    private val viewModel: MolarLocationSettingViewModel by viewModel()
    /**
     * Both values are segment indices (`mmSegmentIndex`), not molar indices. `savedSegment` is
     * what cancel falls back to.
     */
    private var selectedSegment = 0
    private var savedSegment = 0
    private var isEditMode = false
    private var toolbar: EditSaveToolbar? = null

    override fun getLayoutId() = R.layout.molar_location_setting_layout

    override fun bindView(rootView: View) {
        bindingField = MolarSettingBinding.bind(rootView)
    }

    override fun unbindView() {
        bindingField = null
    }

    override fun getPageName() = "startLocationScreen"

    /**
     * Uses the same feature check as `applyAdvBackground`, so the system bars match the content
     * background.
     */
    override fun getSystemBarStyle(): SystemBarStyle =
        if (viewModel.isAdvUiSupported())
            SystemBarStyle(
                statusBarColor = R.color.adv_brushing_summary_bg,
                isStatusBarColorLight = false,
                navigationBarColor = R.color.adv_brushing_summary_bg,
                isNavigationBarColorLight = false
            ) else SystemBarStyle(
            statusBarColor = R.color.device_searching_bg,
            isStatusBarColorLight = false,
            navigationBarColor = R.color.device_searching_bg,
            isNavigationBarColorLight = false
        )

    private fun applyAdvBackground() {
        if (viewModel.isAdvUiSupported()) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_day_session_summary)
        }
    }

    override fun initUiOnViewCreated() {
        applyAdvBackground()
        // Registers this fragment on each label in the view model's table; `onClick` maps the
        // clicked id back to an entry.
        viewModel.forEachMolar { info ->
            rootView.findViewById<Label>(info.molarViewId).setOnClickListener(this)
        }
        binding.molarSettingsPelveRixView.setSegmentClickListener(this)
        // The preference holds a molar index, which is converted to a segment index. For example,
        // a stored value of 2 gives segment 4, and an unmatched value falls back to segment 1.
        val savedMolar = viewModel.getSavedSegment()
        savedSegment = viewModel.getSegmentForMolar(savedMolar)
        selectedSegment = savedSegment
        refreshUi()
        // This calls `setEditModeVisibility` rather than `setEditMode`, because `toolbar` is still
        // null until `setupToolbar` runs on the next line.
        setEditModeVisibility(false)
        setupToolbar()
    }

    private fun setEditMode(edit: Boolean) {
        isEditMode = edit
        // Requires `setupToolbar` to have run already.
        toolbar!!.setEditMode(isEditMode)
        setEditModeVisibility(edit)
        updateTitleText()
    }

    private fun setupToolbar() {
        toolbar = EditSaveToolbar(
            binding.toolbar.root,
            R.string.BRUS_START_LOC_TITLE,
            ::onBackClick,
            ::onCancelClick,
            ::onEditSaveClick,
        )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onCancelClick(view: View) {
        cancelEdit()
    }

    private fun onEditSaveClick(view: View) {
        saveOrStartEdit()
    }

    private fun cancelEdit() {
        // Only the local selection is reverted; nothing is written. `setEditMode(false)` then
        // refreshes the title text.
        selectedSegment = savedSegment
        updateMolarButtonSelection()
        updateSelectedText()
        setEditMode(false)
    }

    private fun saveOrStartEdit() {
        if (isEditMode) {
            // `savedSegment` is updated first so that a later cancel returns to the choice that
            // was just saved.
            savedSegment = selectedSegment
            viewModel.saveSelection(selectedSegment)
            setEditMode(false)
        } else {
            setEditMode(true)
        }
    }

    override fun onSegmentClick(segment: Int) {
        selectedSegment = segment
        refreshUi()
    }

    override fun onClick(view: View) {
        // Clicks on views with no table entry are ignored.
        viewModel.findByViewId(view.id)?.let { info ->
            selectedSegment = info.mmSegmentIndex
            refreshUi()
        }
    }

    private fun updateMolarButtonSelection() {
        // Only the label whose id equals the selected segment's view id is drawn as selected. The
        // segment view gets the raw index on its own.
        val button: Label? = rootView.findViewById(viewModel.getMolarViewId(selectedSegment))
        viewModel.forEachMolar { info ->
            val view = rootView.findViewById<View>(info.molarViewId)
            setMolarButtonSelected(view, button?.id == info.molarViewId)
        }
        binding.molarSettingsPelveRixView.setSelectedSegmentIndex(selectedSegment)
    }

    /**
     * A selected label gets black text in the book font, and the others get white text in the
     * light font. The typeface is loaded from assets on every call, and the cast throws if the
     * view is not a `Label`.
     */
    private fun setMolarButtonSelected(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
        if (isSelected) {
            (view as Label).let {
                it.setTextColor(Color.BLACK)
                it.typeface =
                    Typeface.createFromAsset(requireContext().assets, "fonts/centralesansbook.ttf")
            }
        } else {
            (view as Label).let {
                it.setTextColor(Color.WHITE)
                it.typeface =
                    Typeface.createFromAsset(requireContext().assets, "fonts/centralesanslight.ttf")
            }
        }
    }

    private fun updateTitleText() {
        // In edit mode the bottom message describes the current selection; otherwise it shows the
        // generic prompt.
        val descId =
            if (isEditMode) viewModel.getDescTextId(selectedSegment) else R.string.BRUS_SELECT_START_LOC
        // A result of 0 means no entry matched, so the previous text is left as it was.
        if (descId > 0) {
            binding.messageBottom.setText(descId)
        }
    }

    private fun updateSelectedText() {
        val descId = viewModel.getDescTextId(selectedSegment)
        if (descId > 0) {
            binding.messageCenter.setText(descId)
        }
    }

    /**
     * Called after every selection change. It redraws the labels, the center description and the
     * bottom message.
     */
    private fun refreshUi() {
        updateMolarButtonSelection()
        updateSelectedText()
        updateTitleText()
    }

    /**
     * In edit mode the title and button row are shown and the center message is hidden. Outside
     * edit mode the title is made invisible rather than hidden.
     */
    private fun setEditModeVisibility(visible: Boolean) {
        binding.molarSettingsPelveRixView.setEditMode(visible)
        with(binding) {
            if (visible) {
                messageTitle.showView()
                messageCenter.hideView()
                molarSelectionBtnLayout.showView()
            } else {
                messageTitle.makeInvisible()
                messageCenter.showView()
                molarSelectionBtnLayout.hideView()
            }
        }
    }
}
