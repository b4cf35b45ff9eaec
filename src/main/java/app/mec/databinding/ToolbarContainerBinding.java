/*
 * Declares an abstract data binding for a screen made of a cart header and a FrameLayout content
 * area. The header is a MecCartHeaderBinding view binding, held as a plain holder of views.
 */
package app.mec.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MecCartHeaderBinding header;

    protected ToolbarContainerBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount
        , MecCartHeaderBinding header
        , android.widget.FrameLayout contentFrame
    ) {
        // Takes header before contentFrame, which is the reverse of the field declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.contentFrame = contentFrame;
    }

}
