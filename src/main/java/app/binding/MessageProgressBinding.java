/*
 * Binds a RelativeLayout screen made of a message text, a progress bar and an included title bar.
 * The title bar is not stored as a view: bind finds its container and passes it to
 * ToolbarBinding.bind, so its own children are resolved at the same time.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.platform.uid.view.widget.ProgressBar;

public final class MessageProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding rather than a view; reach the title bar's container through
   * titleBar.getRoot().
   */
  @NonNull
  public final ToolbarBinding titleBar;

  private MessageProgressBinding(@NonNull RelativeLayout root, @NonNull TextView message,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding titleBar) {
    this.root = root;
    this.message = message;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageProgressBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.messageTv;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBarDart;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // title_bar is looked up last. If it is missing, the message names title_bar even though the
      // text and progress bar were found.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the container has been found. If the container lacks the back button or
      // title, ToolbarBinding.bind throws with that inner id, not title_bar.
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      return new MessageProgressBinding((RelativeLayout) rootView, message, progressBar,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
