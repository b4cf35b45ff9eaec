/*
 * Abstract base holding a progress bar and its frame container for a layout with no variables. It
 * has no inflate helpers, so a concrete subclass supplies both views through this constructor.
 */
package app.mec.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.uid.view.widget.ProgressBar;

public abstract class ProgressBarLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout contentLayout;

    protected ProgressBarLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar, FrameLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

}
