/*
 * Wraps a toolbar layout that has a title, back, cancel and an edit/save button. The title and the
 * three click listeners are wired once, at construction. setEditMode switches between viewing,
 * where back shows and the button reads edit, and editing, where cancel replaces back and the
 * button reads save. The same listener serves the button in both modes, so that listener must
 * check the current mode itself.
 */
package views

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView

class EditSaveToolbar(private val editSaveToolbarContainer: View,
                      @StringRes private val titleTextResID: Int,
                      private val onBackClickListener: View.OnClickListener,
                      private val onCancelClickListener: View.OnClickListener,
                      private val onEditSaveClickListener: View.OnClickListener) {

    private var titleView: TextView = editSaveToolbarContainer.findViewById(R.id.toolbar_title)
    private var backButton: View = editSaveToolbarContainer.findViewById(R.id.toolbar_back)
    private var cancelButton: View = editSaveToolbarContainer.findViewById(R.id.toolbar_cancel)
    private var editSaveButton: TextView = editSaveToolbarContainer.findViewById(R.id.toolbar_edit_save)

    /**
     * Until setEditMode is first called, the visibility of back and cancel and the button text
     * come from the layout.
     */
    init {
        titleView.setText(titleTextResID)
        backButton.setOnClickListener(onBackClickListener)
        cancelButton.setOnClickListener(onCancelClickListener)
        editSaveButton.setOnClickListener(onEditSaveClickListener)
    }

    fun setEditMode(editMode: Boolean) {
        if (editMode) {
            backButton.hideView()
            cancelButton.showView()
            editSaveButton.setText(R.string.MENU_SAVE)
        } else {
            cancelButton.hideView()
            backButton.showView()
            editSaveButton.setText(R.string.ONBG_TXT_EDIT)
        }
    }
}
