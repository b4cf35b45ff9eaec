/*
 * Abstract binding for the mec_image_pager_item layout. It holds the frame, progress bar, image
 * view and title label, plus an Asset variable that a subclass turns into view state through
 * setAsset. The static helpers inflate the layout with the default binding component, detached
 * from any parent.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.cdp.prxclient.datamodels.assets.Asset;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.ProgressBar;

public abstract class ImagePagerItemBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final Label titleLabel;
    /**
     * Written only through setAsset and may be null; subclasses read it when they rebind.
     */
    protected Asset asset;

    protected ImagePagerItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ProgressBar progressBar, ImageView imageView, Label titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.titleLabel = titleLabel;
    }

    /**
     * An implementation must store the asset and schedule a rebind for the views to change.
     */
    public abstract void setAsset(Asset asset);


    public static ImagePagerItemBinding inflate(LayoutInflater inflater) {
        return ImagePagerItemBinding.inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImagePagerItemBinding inflateInternal(LayoutInflater inflater,
                                                        Object component) {
        return (ImagePagerItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_image_pager_item, (ViewGroup) null, false, component);
    }
}
