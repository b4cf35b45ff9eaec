/*
 * Binds the e-mail bottom sheet. executeBindings writes the email variable into the input field
 * and, on a full invalidate, attaches a click listener to the notify button. A click reaches
 * notifyClick, which reads the presenter and the input's current text at that moment and passes
 * the text to presenter.onEmailTextChanged. Dirty bit 0x1 marks an email change, 0x2 a presenter
 * change and 0x4 a full invalidate. The presenter bit leads to no view update, because the
 * presenter is read only when the button is clicked.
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

import com.philips.platform.mec.screens.detail.EmailPresenter;
import com.philips.platform.uid.view.widget.Button;
import com.philips.platform.uid.view.widget.InputValidationLayout;
import com.philips.platform.uid.view.widget.ProgressBar;
import com.philips.platform.uid.view.widget.ValidationEditText;

import app.resources4.BindingVariables;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.IndexedClickListener;

public class EmailBottomSheetBindingImpl extends EmailBottomSheetBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four structural views are found by id and take slots 3 to 6 of the seven-slot array;
        // slots 0 to 2 are the root, the input and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.parent_id, 3);
        sViewsWithIds.put(ViewIds.extra_option_container, 4);
        sViewsWithIds.put(ViewIds.mec_iv_email, 5);
        sViewsWithIds.put(ViewIds.mec_notify_me_progressBar, 6);
    }

    @NonNull
    private final RelativeLayout mRoot;
    /**
     * A single listener for the notify button, built from this binding with source id 1;
     * notifyClick does not check that id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public EmailBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EmailBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (Button) bindings[2]
                , (ValidationEditText) bindings[1]
                , (InputValidationLayout) bindings[5]
                , (ProgressBar) bindings[6]
                , (LinearLayout) bindings[3]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.notifyMeButton.setTag(null);
        this.emailInput.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so the first pass already has it to
        // attach.
        this.mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called mid-pass triggers another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String email = this.email;
        // The listener is attached only on a full invalidate; later email or presenter changes do
        // not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.notifyMeButton.setOnClickListener(mCallback);
        }
        // Mask 0x5 means the email changed or the whole binding was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
    }

    // Passes the entered e-mail text to the presenter when the notify button is clicked.
    @Override
    public final void notifyClick(int __sourceId, View callbackArg_0) {
        // The presenter is read at click time, so one set after binding is used without a rebind;
        // with a null presenter the click does nothing.
        EmailPresenter presenter = this.presenter;
        if (presenter != null) {
            if (emailInput != null) {
                emailInput.getText();
                if (emailInput.getText() != null) {
                    emailInput.getText().toString();
                    presenter.onEmailTextChanged(emailInput.getText().toString());
                }
            }
        }
    }

    @Override
    public void setEmail(@Nullable String email) {
        // Sets only bit 0x1, so the click listener is left as it is.
        this.email = email;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.email);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable EmailPresenter presenter) {
        // Bit 0x2 requests a rebind, but executeBindings has no step for it on its own.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the email and presenter ids are accepted; any other id returns false.
        if (app.resources4.BindingVariables.email == variableId) {
            setEmail((String) variable);
        }
        else if (app.resources4.BindingVariables.presenter == variableId) {
            setPresenter((EmailPresenter) variable);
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
