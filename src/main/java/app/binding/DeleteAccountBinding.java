/*
 * Collects typed references to the views of an account screen: a toolbar, name and email rows, a
 * manage-account section, a privacy link and a progress layout with a message and a bar. bind
 * walks the layout in a fixed order and checks each required id. It either hands every result to
 * the private constructor or throws, naming the first id it could not find. The toolbar is an
 * included layout, so it is wrapped in its own TitleBarBinding rather than stored as a view. Once
 * built, every field is final and keeps pointing at the same view objects.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.platform.uid.view.widget.ProgressBar;

public final class DeleteAccountBinding implements ViewBinding {
    /**
     * The outermost view, which must be a RelativeLayout; profileMainRootLayout holds this same
     * reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding, not a view. The toolbar's own child views are reached through this object.
     */
    @NonNull
    public final TitleBarBinding profileToolbar;

    @NonNull
    public final ConstraintLayout deleteAccountProgressLayout;

    @NonNull
    public final TextView deleteProgressMsg;

    @NonNull
    public final ProgressBar deleteprogressBar;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final Label emailText;

    @NonNull
    public final Label emailTextView;

    @NonNull
    public final Label firstNameTextView;

    @NonNull
    public final LinearLayout fullNameLayout;

    @NonNull
    public final Label fullNameText;

    @NonNull
    public final Label lastNameText;

    @NonNull
    public final Label lastNameTextView;

    @NonNull
    public final View lineSeparator1;

    @NonNull
    public final View lineSeparator2;

    @NonNull
    public final View lineSeparator3;

    @NonNull
    public final Button manageAccount;

    @NonNull
    public final Label manageAccountDescription;

    @NonNull
    public final LinearLayout manageAccountLayout;

    @NonNull
    public final LinearLayout nickNameLayout;

    @NonNull
    public final Label privacyLink;

    /**
     * The same object as rootView. bind takes it from the root by cast, because a child lookup
     * never matches the root itself.
     */
    @NonNull
    public final RelativeLayout profileMainRootLayout;

    @NonNull
    public final LinearLayout profileMainLayout;

    /**
     * Only bind calls this. Many parameters share the Label, LinearLayout or View type, so
     * swapping two arguments still compiles but silently pairs fields with the wrong views.
     */
    private DeleteAccountBinding(@NonNull RelativeLayout rootView,
                                 @NonNull TitleBarBinding profileToolbar,
                                 @NonNull ConstraintLayout deleteAccountProgressLayout,
                                 @NonNull TextView deleteProgressMsg,
                                 @NonNull ProgressBar deleteprogressBar,
                                 @NonNull LinearLayout emailLayout, @NonNull Label emailText,
                                 @NonNull Label emailTextView, @NonNull Label firstNameTextView,
                                 @NonNull LinearLayout fullNameLayout, @NonNull Label fullNameText,
                                 @NonNull Label lastNameText, @NonNull Label lastNameTextView,
                                 @NonNull View lineSeparator1, @NonNull View lineSeparator2,
                                 @NonNull View lineSeparator3, @NonNull Button manageAccount,
                                 @NonNull Label manageAccountDescription,
                                 @NonNull LinearLayout manageAccountLayout,
                                 @NonNull LinearLayout nickNameLayout, @NonNull Label privacyLink,
                                 @NonNull RelativeLayout profileMainRootLayout,
                                 @NonNull LinearLayout profileMainLayout) {
        this.rootView = rootView;
        this.profileToolbar = profileToolbar;
        this.deleteAccountProgressLayout = deleteAccountProgressLayout;
        this.deleteProgressMsg = deleteProgressMsg;
        this.deleteprogressBar = deleteprogressBar;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.emailTextView = emailTextView;
        this.firstNameTextView = firstNameTextView;
        this.fullNameLayout = fullNameLayout;
        this.fullNameText = fullNameText;
        this.lastNameText = lastNameText;
        this.lastNameTextView = lastNameTextView;
        this.lineSeparator1 = lineSeparator1;
        this.lineSeparator2 = lineSeparator2;
        this.lineSeparator3 = lineSeparator3;
        this.manageAccount = manageAccount;
        this.manageAccountDescription = manageAccountDescription;
        this.manageAccountLayout = manageAccountLayout;
        this.nickNameLayout = nickNameLayout;
        this.privacyLink = privacyLink;
        this.profileMainRootLayout = profileMainRootLayout;
        this.profileMainLayout = profileMainLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The search runs top to bottom and stops at the first missing id, so later ids are never
     * checked once one fails. A root that is not a RelativeLayout throws ClassCastException at the
     * cast, but only after all lookups succeed.
     */
    @NonNull
    public static DeleteAccountBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // Every successful path returns from inside this labeled block. The code after it runs
        // only after a break, when id still holds the lookup that failed.
        missingId: {
            id = R.id.ProfileToolbar;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, and returns null when nothing matches or rootView is not a ViewGroup.
            View profileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (profileToolbar == null) {
                break missingId;
            }
            // TitleBarBinding.bind does its own lookups inside the toolbar. A missing toolbar
            // child throws from there, before any of the later ids in this method are checked.
            TitleBarBinding binding_profileToolbar = TitleBarBinding.bind(profileToolbar);

            id = R.id.delete_account_progress_layout;
            ConstraintLayout deleteAccountProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountProgressLayout == null) {
                break missingId;
            }

            id = R.id.deleteProgressMsg;
            TextView deleteProgressMsg = ViewBindings.findChildViewById(rootView, id);
            if (deleteProgressMsg == null) {
                break missingId;
            }

            id = R.id.deleteprogressBar;
            // The lookup result is cast to the declared type at assignment. A view with this id
            // but of another class throws ClassCastException instead of taking the missing-id
            // path.
            ProgressBar deleteprogressBar = ViewBindings.findChildViewById(rootView, id);
            if (deleteprogressBar == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.emailText;
            Label emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.emailTextView;
            Label emailTextView = ViewBindings.findChildViewById(rootView, id);
            if (emailTextView == null) {
                break missingId;
            }

            id = R.id.firstNameTextView;
            Label firstNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstNameTextView == null) {
                break missingId;
            }

            id = R.id.fullNameLayout;
            LinearLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullNameLayout == null) {
                break missingId;
            }

            id = R.id.fullNameText;
            Label fullNameText = ViewBindings.findChildViewById(rootView, id);
            if (fullNameText == null) {
                break missingId;
            }

            id = R.id.lastNameText;
            Label lastNameText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameText == null) {
                break missingId;
            }

            id = R.id.lastNameTextView;
            Label lastNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (lastNameTextView == null) {
                break missingId;
            }

            id = R.id.lineSeparator1;
            // The three separators are kept as plain Views, so any view class with these ids
            // passes the type check.
            View lineSeparator1 = ViewBindings.findChildViewById(rootView, id);
            if (lineSeparator1 == null) {
                break missingId;
            }

            id = R.id.lineSeparator2;
            View lineSeparator2 = ViewBindings.findChildViewById(rootView, id);
            if (lineSeparator2 == null) {
                break missingId;
            }

            id = R.id.lineSeparator3;
            View lineSeparator3 = ViewBindings.findChildViewById(rootView, id);
            if (lineSeparator3 == null) {
                break missingId;
            }

            id = R.id.manage_account;
            Button manageAccount = ViewBindings.findChildViewById(rootView, id);
            if (manageAccount == null) {
                break missingId;
            }

            id = R.id.manage_account_description;
            Label manageAccountDescription = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountDescription == null) {
                break missingId;
            }

            id = R.id.manage_account_layout;
            LinearLayout manageAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (manageAccountLayout == null) {
                break missingId;
            }

            id = R.id.nickNameLayout;
            LinearLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nickNameLayout == null) {
                break missingId;
            }

            id = R.id.privacy_link;
            Label privacyLink = ViewBindings.findChildViewById(rootView, id);
            if (privacyLink == null) {
                break missingId;
            }

            // No lookup and no change to id happen here. If the next lookup fails, the message
            // names profile_main_layout.
            RelativeLayout profileMainRootLayout = (RelativeLayout) rootView;

            id = R.id.profile_main_layout;
            LinearLayout profileMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileMainLayout == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as profileMainRootLayout, so
            // both fields refer to one view.
            return new DeleteAccountBinding((RelativeLayout) rootView, binding_profileToolbar,
                    deleteAccountProgressLayout, deleteProgressMsg, deleteprogressBar, emailLayout,
                    emailText, emailTextView, firstNameTextView, fullNameLayout, fullNameText,
                    lastNameText, lastNameTextView, lineSeparator1, lineSeparator2, lineSeparator3,
                    manageAccount, manageAccountDescription, manageAccountLayout, nickNameLayout,
                    privacyLink, profileMainRootLayout, profileMainLayout);
        }
        // getResourceName gives the full resource name. For example, if emailText is the first
        // missing view, the message ends in id/emailText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
