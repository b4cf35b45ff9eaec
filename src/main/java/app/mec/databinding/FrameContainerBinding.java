/*
 * Declares an abstract data binding that exposes a single FrameLayout, container, set once by the
 * subclass constructor.
 */
package app.mec.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;

    protected FrameContainerBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
