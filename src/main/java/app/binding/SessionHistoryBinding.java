/*
 * Binds the views of a session history screen to typed final fields over a RelativeLayout root: a
 * header with back, close and title views, brush wear and replacement views, a sessions-left
 * count, a share label, a prompt and an extra container. The static bind method is the only
 * construction path. It looks up thirteen children in a fixed order and either builds a complete
 * instance or throws naming the first missing one. The container field and getRoot return the same
 * root object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Label;
import com.philips.cdp.ohc.pririren.views.wear.BrushWearView;

public final class SessionHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Label bhmSessionLeftLabel;

  /**
   * The root view itself, not a child; it is kept as a public field beside the private rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView brushInfo;

  @NonNull
  public final Label brushReplace;

  @NonNull
  public final BrushWearView brushWearView;

  /**
   * Typed as Label, not a button class, so the view under btn_share must be a Label or a subclass,
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final Label btnShare;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final Label prompt;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout sessionCountContainer;

  @NonNull
  public final Label sessionsLeft;

  @NonNull
  public final ImageView shBhmBack;

  @NonNull
  public final ImageView shBhmClose;

  @NonNull
  public final TextView shBhmTitle;

  private SessionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Label bhmSessionLeftLabel, @NonNull RelativeLayout container,
      @NonNull ImageView brushInfo, @NonNull Label brushReplace,
      @NonNull BrushWearView brushWearView, @NonNull Label btnShare,
      @NonNull LinearLayout extraContainer, @NonNull Label prompt,
      @NonNull RelativeLayout rlHeader, @NonNull LinearLayout sessionCountContainer,
      @NonNull Label sessionsLeft, @NonNull ImageView shBhmBack, @NonNull ImageView shBhmClose,
      @NonNull TextView shBhmTitle) {
    this.rootView = rootView;
    this.bhmSessionLeftLabel = bhmSessionLeftLabel;
    this.container = container;
    this.brushInfo = brushInfo;
    this.brushReplace = brushReplace;
    this.brushWearView = brushWearView;
    this.btnShare = btnShare;
    this.extraContainer = extraContainer;
    this.prompt = prompt;
    this.rlHeader = rlHeader;
    this.sessionCountContainer = sessionCountContainer;
    this.sessionsLeft = sessionsLeft;
    this.shBhmBack = shBhmBack;
    this.shBhmClose = shBhmClose;
    this.shBhmTitle = shBhmTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The fifteen constructor arguments come from thirteen lookups plus the root used twice. The
   * lookup order matters only for deciding which missing view is reported when several are absent.
   */
  @NonNull
  public static SessionHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and leaves the block.
    int id;
    missingId: {
      Label bhmSessionLeftLabel = ViewBindings.findChildViewById(rootView, R.id.bhm_session_left_label);
      if (bhmSessionLeftLabel == null) {
        id = R.id.bhm_session_left_label;
        break missingId;
      }

      // Obtained by cast because findChildViewById searches only descendants. It comes after the
      // first lookup, so a root that is not a RelativeLayout throws ClassCastException only if
      // bhm_session_left_label was found.
      RelativeLayout container = (RelativeLayout) rootView;

      ImageView brushInfo = ViewBindings.findChildViewById(rootView, R.id.brushInfo);
      if (brushInfo == null) {
        id = R.id.brushInfo;
        break missingId;
      }

      Label brushReplace = ViewBindings.findChildViewById(rootView, R.id.brushReplace);
      if (brushReplace == null) {
        id = R.id.brushReplace;
        break missingId;
      }

      // A BrushWearView is required under brushWearView. A view of a different class there fails
      // with ClassCastException at this assignment instead of the missing-view error.
      BrushWearView brushWearView = ViewBindings.findChildViewById(rootView, R.id.brushWearView);
      if (brushWearView == null) {
        id = R.id.brushWearView;
        break missingId;
      }

      Label btnShare = ViewBindings.findChildViewById(rootView, R.id.btn_share);
      if (btnShare == null) {
        id = R.id.btn_share;
        break missingId;
      }

      LinearLayout extraContainer = ViewBindings.findChildViewById(rootView, R.id.extraContainer);
      if (extraContainer == null) {
        id = R.id.extraContainer;
        break missingId;
      }

      Label prompt = ViewBindings.findChildViewById(rootView, R.id.prompt);
      if (prompt == null) {
        id = R.id.prompt;
        break missingId;
      }

      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        id = R.id.rl_header;
        break missingId;
      }

      LinearLayout sessionCountContainer = ViewBindings.findChildViewById(rootView, R.id.session_count_container);
      if (sessionCountContainer == null) {
        id = R.id.session_count_container;
        break missingId;
      }

      Label sessionsLeft = ViewBindings.findChildViewById(rootView, R.id.sessions_left);
      if (sessionsLeft == null) {
        id = R.id.sessions_left;
        break missingId;
      }

      ImageView shBhmBack = ViewBindings.findChildViewById(rootView, R.id.sh_bhm_back);
      if (shBhmBack == null) {
        id = R.id.sh_bhm_back;
        break missingId;
      }

      ImageView shBhmClose = ViewBindings.findChildViewById(rootView, R.id.sh_bhm_close);
      if (shBhmClose == null) {
        id = R.id.sh_bhm_close;
        break missingId;
      }

      // Typed as TextView, unlike the Label fields, so any TextView subclass under sh_bhm_title
      // binds.
      TextView shBhmTitle = ViewBindings.findChildViewById(rootView, R.id.sh_bhm_title);
      if (shBhmTitle == null) {
        id = R.id.sh_bhm_title;
        break missingId;
      }

      // container is passed as both the root and the container argument, so the two fields share
      // one object.
      return new SessionHistoryBinding(container, bhmSessionLeftLabel, container,
          brushInfo, brushReplace, brushWearView, btnShare, extraContainer, prompt, rlHeader,
          sessionCountContainer, sessionsLeft, shBhmBack, shBhmClose, shBhmTitle);
    }
    // Reached only through a break after id was set. With the first five lookups found but
    // extraContainer absent, the message names extraContainer in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
