/*
 * Binds a LinearLayout root that carries a try-again Button, an image, a generic View, sixteen
 * TextViews and an included toolbar wrapped in ToolbarBinding. bind walks twenty ids in field
 * order, storing the current id before each search so the shared error path can name whichever
 * child was absent. The toolbar is the last lookup, and it is passed to ToolbarBinding.bind only
 * after it is found. The root is cast to LinearLayout only in the final constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.Button;

public final class TryAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content11;

  @NonNull
  public final TextView content12;

  @NonNull
  public final TextView content14;

  @NonNull
  public final TextView content15;

  @NonNull
  public final TextView content16;

  /**
   * Typed as View, so the view with id frameLayout may be of any view class despite its name.
   */
  @NonNull
  public final View frameLayout;

  @NonNull
  public final TextView goToSettingsText;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView subheading2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  /**
   * Holds the nested binding object built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * The constructor takes twenty-one parameters in a fixed order, and bind passes them by
   * position. Most are TextViews, so swapping two would compile without any error.
   */
  private TryAgainBinding(@NonNull LinearLayout rootView, @NonNull Button tryAgainButton,
      @NonNull TextView content, @NonNull TextView content11, @NonNull TextView content12,
      @NonNull TextView content14, @NonNull TextView content15, @NonNull TextView content16,
      @NonNull View frameLayout, @NonNull TextView goToSettingsText, @NonNull TextView heading,
      @NonNull ImageView imageView, @NonNull TextView subheading, @NonNull TextView subheading2,
      @NonNull TextView textView10, @NonNull TextView textView13, @NonNull TextView textView15,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.content = content;
    this.content11 = content11;
    this.content12 = content12;
    this.content14 = content14;
    this.content15 = content15;
    this.content16 = content16;
    this.frameLayout = frameLayout;
    this.goToSettingsText = goToSettingsText;
    this.heading = heading;
    this.imageView = imageView;
    this.subheading = subheading;
    this.subheading2 = subheading2;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryAgainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The field is tryAgainButton but the id is btnTryAgain, so a missing button is reported as
      // btnTryAgain.
      id = R.id.btnTryAgain;
      // Button here is the imported custom Button class, not android.widget.Button, so a platform
      // Button with this id fails the cast.
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content11;
      TextView content11 = ViewBindings.findChildViewById(rootView, id);
      if (content11 == null) {
        break missingId;
      }

      id = R.id.content12;
      TextView content12 = ViewBindings.findChildViewById(rootView, id);
      if (content12 == null) {
        break missingId;
      }

      // The content ids skip 13, and the textView ids skip 11, 12, 14 and 16. Each listed id must
      // exist, and no other numbered id is checked.
      id = R.id.content14;
      TextView content14 = ViewBindings.findChildViewById(rootView, id);
      if (content14 == null) {
        break missingId;
      }

      id = R.id.content15;
      TextView content15 = ViewBindings.findChildViewById(rootView, id);
      if (content15 == null) {
        break missingId;
      }

      id = R.id.content16;
      TextView content16 = ViewBindings.findChildViewById(rootView, id);
      if (content16 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.go_to_settings_text;
      TextView goToSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsText == null) {
        break missingId;
      }

      // heading is also looked up by ConnectDeviceBinding; lookups stay within the root that is
      // passed in, so both layouts can reuse the id.
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.subheading2;
      TextView subheading2 = ViewBindings.findChildViewById(rootView, id);
      if (subheading2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // WebViewBinding2 casts a view with this same toolbar id to Toolbar. Here it is kept as a
      // View and handed to ToolbarBinding, so its class is not checked at this point.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method directly and bypasses the message
      // below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new TryAgainBinding((LinearLayout) rootView, tryAgainButton, content, content11,
          content12, content14, content15, content16, frameLayout, goToSettingsText, heading,
          imageView, subheading, subheading2, textView10, textView13, textView15, textView17,
          textView18, textView19, binding_toolbar);
    }
    // Worked case: if the layout lacks content12, then tryAgainButton, content and content11 are
    // found first. id then holds R.id.content12, the lookup returns null, and the message becomes
    // the prefix plus the resource name ending in id/content12. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
