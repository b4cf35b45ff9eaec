/*
 * Holds typed references to the four child views of the action-bar title layout so callers avoid
 * repeated id lookups. Instances come only from bind, either on an existing view or through
 * inflate, which inflates the layout and then binds it. A returned binding never holds a null
 * view, because bind checks every child before calling the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for ActionBarTitle component
 */
public final class ActionBarTitleBinding implements ViewBinding {

  /**
   * Cast from the view given to bind after all lookups succeed, so a missing child is reported
   * before a root of the wrong type.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final Label hamburgerBack;

  @NonNull public final LinearLayout hamburgerClick;

  @NonNull public final ImageView hamburgerMenuIcon;

  @NonNull public final Label hamburgerTitle;

  private ActionBarTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull Label hamburgerBack, @NonNull LinearLayout hamburgerClick,
      @NonNull ImageView hamburgerMenuIcon, @NonNull Label hamburgerTitle) {
    this.rootView = rootView;
    this.hamburgerBack = hamburgerBack;
    this.hamburgerClick = hamburgerClick;
    this.hamburgerMenuIcon = hamburgerMenuIcon;
    this.hamburgerTitle = hamburgerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the first absent child: if
    // both hamburger_back and hamburger_title are missing, the message names hamburger_back.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below.
    missingId: {
      id = R.id.hamburger_back;
      Label hamburgerBack = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerBack == null) {
        break missingId;
      }

      id = R.id.hamburger_click;
      LinearLayout hamburgerClick = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerClick == null) {
        break missingId;
      }

      id = R.id.hamburger_menu_icon;
      ImageView hamburgerMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenuIcon == null) {
        break missingId;
      }

      id = R.id.hamburger_title;
      Label hamburgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTitle == null) {
        break missingId;
      }

      return new ActionBarTitleBinding((RelativeLayout) rootView, hamburgerBack,
          hamburgerClick, hamburgerMenuIcon, hamburgerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container, and
    // the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply LayoutParams while still
    // returning the layout root, which bind needs; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.pririren_action_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
