/*
 * Holds the views and variables for the e-mail bottom sheet. The views are final references to the
 * option container, the notify button, the e-mail input with its validation layout, the progress
 * bar and the parent layout. Two bindable variables sit beside them: the e-mail text and an
 * EmailPresenter. Instances come from inflate, and a concrete subclass implements setEmail and
 * setPresenter, turning those variables into view updates and click handling.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.platform.mec.screens.detail.EmailPresenter;

import app.resources4.LayoutIds;

public abstract class EmailBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout extraOptionContainer;
    @NonNull
    public final com.philips.platform.uid.view.widget.Button notifyMeButton;
    @NonNull
    public final com.philips.platform.uid.view.widget.ValidationEditText emailInput;
    @NonNull
    public final com.philips.platform.uid.view.widget.InputValidationLayout emailEntryLayout;
    @NonNull
    public final com.philips.platform.uid.view.widget.ProgressBar progressBar;
    @NonNull
    public final LinearLayout parentLayout;
    /**
     * No getters exist here, so these values can be read only inside the binding hierarchy.
     */
    @Bindable
    protected String email;
    @Bindable
    protected EmailPresenter presenter;

    /**
     * Views are resolved by the subclass and assigned once; _localFieldCount goes to the
     * ViewDataBinding base.
     */
    protected EmailBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout extraOptionContainer
            , com.philips.platform.uid.view.widget.Button notifyMeButton
            , com.philips.platform.uid.view.widget.ValidationEditText emailInput
            , com.philips.platform.uid.view.widget.InputValidationLayout emailEntryLayout
            , com.philips.platform.uid.view.widget.ProgressBar progressBar
            , LinearLayout parentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extraOptionContainer = extraOptionContainer;
        this.notifyMeButton = notifyMeButton;
        this.emailInput = emailInput;
        this.emailEntryLayout = emailEntryLayout;
        this.progressBar = progressBar;
        this.parentLayout = parentLayout;
    }

    @NonNull
    public static EmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if LayoutIds.mec_email_bottom_sheet_fragment is bound to a subclass
        // of this type; otherwise it throws ClassCastException.
        return (EmailBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_email_bottom_sheet_fragment, root, attachToRoot, bindingComponent);
    }

    public abstract void setEmail(@Nullable String email);

    public abstract void setPresenter(@Nullable EmailPresenter presenter);
}
