/*
 * Fills a specification chapter row: the chapter name goes to the title label and the chapter's
 * item list goes to the nested RecyclerView through MecBindingAdapters.setItemAdapter.
 * setSpecChapter, or setVariable with the chapter id, sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings refreshes both views when either bit is set. Nothing inside the chapter is
 * observed, so edits to a chapter object appear only after it is set again.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;
import com.philips.cdp.prxclient.datamodels.specification.CsItemItem;
import com.philips.platform.uid.view.widget.Label;

import java.util.List;

import app.resources4.BindingVariables;
import androidx.databinding.adapters.TextViewBindingAdapter;
import mec.ui.helpers.MecBindingAdapters;

public class ChapterItemBinding extends SpecItemParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout, from slot 0; it is kept here because the parent's constructor takes
     * only the title and the list.
     */
    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ChapterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, title and RecyclerView. No view needs an id lookup, so sViewsWithIds
        // is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Label) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the tags that were used to locate these views during mapping.
        this.mRoot.setTag(null);
        this.chapterTitle.setTag(null);
        this.specRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setSpecChapter call during the pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The chapter is read once into a local, so the whole pass uses one value even if the
        // field changes meanwhile.
        CsChapterItem chapter = this.mSpecChapter;
        java.lang.String specChapterCsChapterNameEMPTYSPACE = null;
        List<CsItemItem> specChapterCsItem = null;
        java.lang.String specChapterCsChapterNameEMPTY = null;
        boolean specChapterCsChapterNameJavaLangStringNull = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null chapter the item list stays null and the name is treated as missing.
            if (chapter != null) {
                // read chapter.csItem
                specChapterCsItem = chapter.getCsItem();
                // read chapter.csChapterName
                specChapterCsChapterNameEMPTY = chapter.getCsChapterName();
            }
            // read chapter.csChapterName == null
            specChapterCsChapterNameJavaLangStringNull = ((specChapterCsChapterNameEMPTY) == (null));
            // Bits 0x4 and 0x8 record the name branch, only on the local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if (specChapterCsChapterNameJavaLangStringNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read (specChapterCsChapterNameJavaLangStringNull) ? ("") : (specChapterCsChapterNameEMPTY)
            specChapterCsChapterNameEMPTYSPACE = ((specChapterCsChapterNameJavaLangStringNull) ? ("") : (specChapterCsChapterNameEMPTY));
        }
        // A null name shows "" and "Dimensions" shows "Dimensions"; the item list is passed as is,
        // null included.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.chapterTitle, specChapterCsChapterNameEMPTYSPACE);
            MecBindingAdapters.setItemAdapter(this.specRecyclerView, specChapterCsItem);
        }
    }

    @Override
    public void setSpecChapter(@Nullable CsChapterItem chapter) {
        // The field is written before the flag, so the next pass reads the new chapter.
        this.mSpecChapter = chapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.chapter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the chapter id is accepted; other ids return false.
        if (app.resources4.BindingVariables.chapter == variableId) {
            setSpecChapter((CsChapterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change triggers a rebind.
        return false;
    }
}
