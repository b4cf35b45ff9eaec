/*
 * Shows one pager Asset. The image URL goes to ImageBindingAdapter.setImageUrl together with the
 * progress bar, and the title label is visible only when the asset's extension is mp4. For mp4
 * assets the asset string has content replaced by image; otherwise the asset string is used as it
 * is. setAsset sets bit 1 and invalidateAll sets bit 2, and executeBindings snapshots and clears
 * these under the lock before adding local bits 4, 8, 16 and 32 to choose the URL branch.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.resources4.BindingVariables;
import app.resources4.ViewIds;

import com.philips.cdp.prxclient.datamodels.assets.Asset;
import com.philips.platform.mec.screens.detail.ImageBindingAdapter;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ProgressBar;

public class ImagePagerItemBindingImpl extends ImagePagerItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Slots 3 and 4 are found by id; slots 0 to 2 hold the root layout, the image view and the
        // title label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.framelayout, 3);
        sViewsWithIds.put(ViewIds.mec_item_progressBar, 4);
    }

    private final LinearLayout rootLayout;
    /**
     * Bit 1: asset changed; bit 2: invalidateAll. All bits are set at first.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setAsset(Asset asset) {
        this.asset = asset;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.asset);
        super.requestRebind();
    }


    public ImagePagerItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 5 slots, indexes 0 to 4.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImagePagerItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[1]
                , (Label) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.titleLabel.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean assetIsVideo = false;
        int titleLabelVisible = 0;
        String assetGetExtension = null;
        String assetUrl = null;
        String urlThumbnailImageUrl = null;
        String urlThumbnailAssetStringAsset = null;
        Asset asset = this.asset;
        if ((dirtyFlag & 3L) != 0) {


            if (asset != null) {
                // read asset.extension
                assetGetExtension = asset.getExtension();
            }

            // Exact, case-sensitive match: mp4 counts as video, while MP4 or a null extension does
            // not.
            assetIsVideo = assetGetExtension != null ? assetGetExtension.equals("mp4") : false;
            if ((dirtyFlag & 3L) != 0) {
                if (assetIsVideo) {
                    // 40 sets bits 8 and 32 for the video branch, and 20 sets bits 4 and 16 for
                    // the other. These bits live only in the local copy and are never stored back
                    // in mDirtyFlags.
                    dirtyFlag |= 40L;
                } else {
                    dirtyFlag |= 20L;
                }
            }

            // GONE also removes the title from layout, so for non-video assets it takes no space.
            titleLabelVisible = assetIsVideo ? View.VISIBLE : View.GONE;
        }
        // Mask 12 is bits 4 and 8, so this block runs on either branch whenever the asset or a
        // full rebind is pending.
        if ((dirtyFlag & 12L) != 0) {
            if (asset != null) {
                // read asset.asset
                urlThumbnailAssetStringAsset = asset.getAsset();
            }
            // videos show a thumbnail image instead of the content itself
            if ((dirtyFlag & 8L) != 0 && urlThumbnailAssetStringAsset != null) {
                // replace changes every occurrence, not only the first. Example: a/content/b.mp4
                // becomes a/image/b.mp4.
                urlThumbnailImageUrl = urlThumbnailAssetStringAsset.replace("content", "image");
            }
        }

        if ((dirtyFlag & 3L) != 0) {

            // A video whose asset string is null also yields a null URL here.
            assetUrl = assetIsVideo ? urlThumbnailImageUrl : urlThumbnailAssetStringAsset;
        }
        if ((dirtyFlag & 3L) != 0) {
            // The URL is passed on even when null, together with the progress bar for the adapter
            // to use.
            ImageBindingAdapter.setImageUrl(this.imageView, this.progressBar, assetUrl);
            this.titleLabel.setVisibility(titleLabelVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (app.resources4.BindingVariables.asset == variableId) {
            // Passing a non-Asset value for the asset id throws ClassCastException.
            setAsset((Asset) variable);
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
