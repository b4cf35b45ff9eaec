/*
 * Binds one feature entry to a title label, a description label, a network image and a label whose
 * visibility marks videos. Setting the feature item stores it, raises a dirty bit and requests a
 * rebind. executeBindings then reads the item's type, URL and nested feature data and pushes text,
 * image URL and visibility to the views. Bits 0x1 and 0x2 come from the setter and from
 * invalidateAll. Higher bits are set only on a local copy inside executeBindings, to record which
 * branch of a null check or of the video test was taken.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.prxclient.datamodels.features.FeatureItem;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.BindingVariables;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import features.FeatureItem2;
import mec.ui.helpers.MecBindingAdapters;

public class FeatureVideoItemBinding extends FeaturesItemChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are no included layouts, and the one view without a binding tag is found by id
        // into slot 5 of the six-slot array.
        bindingInfo = null;
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.ll_lebel, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Label titleLabel;
    @NonNull
    private final Label descriptionLabel;

    public FeatureVideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, bindingInfo, viewIds));
    }

    private FeatureVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (NetworkImageView) bindings[2]
                , (Label) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel = (Label) bindings[1];
        this.titleLabel.setTag(null);
        this.descriptionLabel = (Label) bindings[4];
        this.descriptionLabel.setTag(null);
        this.featureImage.setTag(null);
        this.featureLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFeatureItem(@Nullable FeatureItem2 featureItem) {
        this.featureItem = featureItem;
        synchronized(this) {
            // executeBindings reads and resets the flags under the same lock, so a change made
            // during a bind is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.featureItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock, so anything set after this point
            // triggers a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        FeatureItem2 featureItem = this.featureItem;
        // This is nonzero when either the item changed (0x1) or everything was invalidated (0x2).
        long featureItemDirty = dirtyFlags & 0x3L;
        java.lang.String imageUrl = null;
        java.lang.String featureLongDescription;
        int featureLabelVisibility;
        java.lang.String featureGlossary;
        boolean isVideo;
        boolean longDescriptionIsNull = false;
        boolean glossaryIsNull;
        if (featureItemDirty != 0) {
            java.lang.String type;
            FeatureItem item;
            if(featureItem != null) {
                type = featureItem.getType();
                item = featureItem.getFeatureItem();
            }
            else {
                type = null;
                item = null;
            }
            if(type != null) {
                // Only the exact lowercase type mp4 counts as a video. A null item or a null type
                // falls through to false.
                isVideo = type.equals("mp4");
            }
            else {
                isVideo = false;
            }
            if(featureItemDirty != 0) {
                // Records the branch taken: 0x8 for a video and 0x4 otherwise. The URL block below
                // tests these bits.
                dirtyFlags |= isVideo ? 0x88L : 0x44L;
            }
            if(item != null) {
                featureLongDescription = item.getFeatureLongDescription();
                featureGlossary = item.getFeatureGlossary();
            }
            else {
                featureLongDescription = null;
                featureGlossary = null;
            }
            // Example: type mp4 shows the marker label, and any other type hides it so it takes no
            // layout space.
            featureLabelVisibility = isVideo ? View.VISIBLE : View.GONE;
            longDescriptionIsNull = featureLongDescription == null;
            glossaryIsNull = featureGlossary == null;
            // 0x20 and 0x200 mark a missing description or glossary, which become empty strings
            // below.
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= longDescriptionIsNull ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= glossaryIsNull ? 0x200L : 0x100L;
            }
        }
        else {
            glossaryIsNull = false;
            isVideo = false;
            featureLabelVisibility = 0;
            featureLongDescription = null;
            featureGlossary = null;
        }
        long bindDirty = dirtyFlags & 0x3L;
        if(bindDirty != 0) {
            if(longDescriptionIsNull) {
                // A missing text is bound as an empty string, so the label shows nothing.
                featureLongDescription = "";
            }
            if(glossaryIsNull) {
                featureGlossary = "";
            }
        }
        else {
            featureLongDescription = null;
            featureGlossary = null;
        }
        java.lang.String url;
        java.lang.String videoImageUrl;
        // Either branch bit means the item is being bound, so the URL is read for videos and
        // images alike. Example: url a/content/b with type mp4 becomes a/image/b, and
        // String.replace changes every occurrence of content. A non-video item keeps its URL
        // unchanged.
        if((dirtyFlags & 0xcL) != 0) {
            if(featureItem != null) {
                url = featureItem.getUrl();
            }
            else {
                url = null;
            }
            // videos show the image variant of their content URL
            videoImageUrl = (dirtyFlags & 0x8L) != 0 && url != null ? url.replace("content", "image") : null;
        }
        else {
            url = null;
            videoImageUrl = null;
        }
        if(bindDirty != 0) {
            // Picks the rewritten URL for videos and the raw one otherwise. A null URL reaches the
            // image adapter as null.
            imageUrl = isVideo ? videoImageUrl : url;
        }
        if(bindDirty != 0) {
            TextViewBindingAdapter.setText(titleLabel, featureLongDescription);
            TextViewBindingAdapter.setText(descriptionLabel, featureGlossary);
            MecBindingAdapters.loadNetworkImage(featureImage, imageUrl);
            featureLabel.setVisibility(featureLabelVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work stays pending until executeBindings zeroes the flags. This returns true right
            // after construction, because invalidateAll set 0x2.
            if(dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them in. A pending 0x1 adds nothing here, since
            // every check masks with 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag: 0x1L featureItem, 0x2L invalidate all
    private  long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the featureItem id is accepted. The cast throws ClassCastException if an object of
        // another type is passed for it.
        if (app.resources4.BindingVariables.featureItem == variableId) {
            setFeatureItem((FeatureItem2) variable);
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
