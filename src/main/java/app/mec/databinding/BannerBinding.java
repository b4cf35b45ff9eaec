/*
 * Abstract base for the banner layout binding. It exposes the banner LinearLayout and inflates the
 * mec_banner layout, while subclasses supply the concrete views.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class BannerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout bannerLayout;

    protected BannerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout bannerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerLayout = bannerLayout;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (BannerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_banner, null, false, bindingComponent);
    }

}
