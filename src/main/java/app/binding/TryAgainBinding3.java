/*
 * Binds a LinearLayout error screen to typed fields for a try-again button, a heading, an image,
 * thirteen text views in all and a toolbar. The toolbar is kept as a nested CloseTitleBinding:
 * bind finds its container and hands it to CloseTitleBinding.bind. All lookups run in a fixed
 * order, and the first missing id ends binding with an exception that names it. getRoot returns
 * the LinearLayout.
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

public final class TryAgainBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The module's own Button class, looked up under btnTryAgain.
   */
  @NonNull
  public final Button tryAgainButton;

  /**
   * content and the four fields after it are found under the ids content, content11, content12,
   * content13 and content14, in that order.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentSecond;

  @NonNull
  public final TextView contentThird;

  @NonNull
  public final TextView contentFourth;

  @NonNull
  public final TextView contentFifth;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView image;

  /**
   * The five fields from here through textSeventeen are found under the ids textView10,
   * textView13, textView15, textView16 and textView17.
   */
  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  /**
   * Holds the result of CloseTitleBinding.bind rather than a view; the toolbar container is
   * reachable through that binding.
   */
  @NonNull
  public final CloseTitleBinding toolbar;

  private TryAgainBinding3(@NonNull LinearLayout root, @NonNull Button tryAgainButton,
      @NonNull TextView content, @NonNull TextView contentSecond, @NonNull TextView contentThird,
      @NonNull TextView contentFourth, @NonNull TextView contentFifth, @NonNull TextView heading,
      @NonNull ImageView image, @NonNull TextView textTen, @NonNull TextView textThirteen,
      @NonNull TextView textFifteen, @NonNull TextView textSixteen,
      @NonNull TextView textSeventeen, @NonNull CloseTitleBinding toolbar) {
    this.root = root;
    this.tryAgainButton = tryAgainButton;
    this.content = content;
    this.contentSecond = contentSecond;
    this.contentThird = contentThird;
    this.contentFourth = contentFourth;
    this.contentFifth = contentFifth;
    this.heading = heading;
    this.image = image;
    this.textTen = textTen;
    this.textThirteen = textThirteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Fourteen ids are searched below rootView before the nested bind, so this method fails fastest
   * when the missing view is near the top of the order. rootView must be a LinearLayout; that cast
   * is applied last.
   */
  @NonNull
  public static TryAgainBinding3 bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // After a break, id identifies the failed lookup. For example, if textView13 is the only
    // missing view, the eight ids before it and textView10 pass, id stays at R.id.textView13, and
    // the remaining three text views and the toolbar are never searched.
    missingId: {
      id = R.id.btnTryAgain;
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
      TextView contentSecond = ViewBindings.findChildViewById(rootView, id);
      if (contentSecond == null) {
        break missingId;
      }

      id = R.id.content12;
      TextView contentThird = ViewBindings.findChildViewById(rootView, id);
      if (contentThird == null) {
        break missingId;
      }

      id = R.id.content13;
      TextView contentFourth = ViewBindings.findChildViewById(rootView, id);
      if (contentFourth == null) {
        break missingId;
      }

      id = R.id.content14;
      TextView contentFifth = ViewBindings.findChildViewById(rootView, id);
      if (contentFifth == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
      if (textFifteen == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textSixteen = ViewBindings.findChildViewById(rootView, id);
      if (textSixteen == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (textSeventeen == null) {
        break missingId;
      }

      // The toolbar id is checked last, so a screen missing it has already had all thirteen other
      // lookups succeed.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only once the toolbar container is found. Whatever CloseTitleBinding.bind requires
      // of that container must hold at this point, or its own failure surfaces from here.
      CloseTitleBinding binding_toolbar = CloseTitleBinding.bind(toolbar);

      return new TryAgainBinding3((LinearLayout) rootView, tryAgainButton, content, contentSecond,
          contentThird, contentFourth, contentFifth, heading, image, textTen, textThirteen,
          textFifteen, textSixteen, textSeventeen, binding_toolbar);
    }
    // The message names the first missing id, for example one ending in id/heading when only the
    // heading is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
