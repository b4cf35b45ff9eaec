/*
 * Binds a video item and a click listener to a description label and a recycler view of feature
 * entries. Each setter stores its value in the parent class, raises its own dirty bit and requests
 * a rebind. executeBindings takes the bits under lock and updates only what depends on the changed
 * input. The label needs the video item, and the list needs the item's feature list together with
 * the listener. invalidateAll refreshes both.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.BindingVariables;
import androidx.databinding.adapters.TextViewBindingAdapter;
import mec.features.VideoItem;
import mec.ui.helpers.MecBindingAdapters;

import java.util.List;

public class FeaturesItemBinding extends FeaturesItemParentBinding  {

    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;

    static {
        // With no view ids, all three slots are filled from binding tags: the root, the
        // description label and the recycler view.
        bindingInfo = null;
        viewIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final Label descriptionLabel;

    public FeaturesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingInfo, viewIds));
    }

    private FeaturesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionLabel = (Label) bindings[1];
        this.descriptionLabel.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVideoItem(@Nullable VideoItem videoItem) {

        this.videoItem = videoItem;
        synchronized(this) {

            // 0x2 drives both the label and the list, as executeBindings shows.
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BindingVariables.videoItem);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable VideoPlayItemClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        VideoPlayItemClickListener clickListener = this.clickListener;
        VideoItem videoItem = this.videoItem;
        // values
        List featureList = null;
        java.lang.String stringValue = null;
        boolean videoItemNULLIsNULL = false;

        // 0x7 means any change at all. 0x6 narrows this to a new video item or a full
        // invalidation, the only cases where the title can differ.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if(videoItem != null) {
                    stringValue = videoItem.getTitle();
                }

                videoItemNULLIsNULL = (stringValue) == null;
                if((dirtyFlags & 0x6L) != 0) {
                    if(videoItemNULLIsNULL) {
                        // 0x10 marks a null title, whether from a null item or from a null
                        // getTitle. 0x8 marks a title that is present.
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            // The feature list is read whenever anything changed, because the list is rebound even
            // when only the listener changed.
            if(videoItem != null) {
                featureList = videoItem.getFeatureList();
            }
        }

        long dirtyFlagsSecond = dirtyFlags;
        java.lang.String videoItemNULLStr = null;
        if((dirtyFlagsSecond & 0x6L) != 0) {
            if(videoItemNULLIsNULL) {
                // A missing title is bound as empty text.
                videoItemNULLStr = "";
            }
            else {
                videoItemNULLStr = stringValue;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionLabel, videoItemNULLStr);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after only setClickListener (flags 0x1), the label is left alone, but the
            // list is rebound with the current item's features and the new listener. A null item
            // passes a null list.
            MecBindingAdapters.setListItems(this.recyclerView, featureList, clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x4, which lies inside both masks, 0x6 and 0x7, so the next pass rebinds both
            // the label and the list.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag: 0x1L clickListener, 0x2L videoItem, 0x4L invalidate all
    private  long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Matches the id against the two known variables. Any other id returns false without
        // storing anything.
        if (app.resources4.BindingVariables.videoItem == variableId) {
            setVideoItem((VideoItem) variable);
        }
        else if (app.resources4.BindingVariables.clickListener == variableId) {
            setClickListener((VideoPlayItemClickListener) variable);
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
