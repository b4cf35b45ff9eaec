/*
 * Wraps a layout whose root is itself a ComposeView; the root and the composeView field are one
 * object, and since no child lookups are made, bind cannot fail on a missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;
    @NonNull
    public final ComposeView composeView;

    private ComposeBinding(
            @NonNull ComposeView rootView,
            @NonNull ComposeView composeView
    ) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeBinding bind(@NonNull View rootView) {
        // This explicit check makes a null root fail with a message naming the parameter; a root
        // of any other view type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) rootView;

        return new ComposeBinding(composeView, composeView);
    }
}
