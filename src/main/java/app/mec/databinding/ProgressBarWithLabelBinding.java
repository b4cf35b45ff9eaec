/*
 * Abstract binding that holds the labelled progress bar and its FrameLayout container as non-null
 * fields assigned once in the constructor. It declares no variables and no inflate helpers, so
 * instances come only from a subclass.
 */
package app.mec.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.uid.view.widget.ProgressBarWithLabel;

public abstract class ProgressBarWithLabelBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBarWithLabel progressBar;
    @NonNull
    public final FrameLayout progressContainer;

    protected ProgressBarWithLabelBinding(final Object o, final View view, final int n, final ProgressBarWithLabel progressBar, final FrameLayout progressContainer) {
        super(o, view, n);
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
    }
}
