/*
 * Declares the twelve view fields and the bindable ReviewViewModel of a review row, and inflates
 * mec_review_row as a view tree with no parent. The constructor only stores the views passed in by
 * an implementing subclass such as ReviewRowBindingImpl, which also implements setReview to write
 * the review into them. The one-argument inflate forwards to the two-argument form with the
 * default binding component.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RatingBar;

import reviews.ReviewViewModel;

@SuppressWarnings("all")
public abstract class ReviewRowBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final RelativeLayout consLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout prosLayout;

  @androidx.annotation.NonNull
  public final Label titleLabel;

  @androidx.annotation.NonNull
  public final LinearLayout headerLayout;

  @androidx.annotation.NonNull
  public final Label dateLabel;

  @androidx.annotation.NonNull
  public final Label submitterLabel;

  @androidx.annotation.NonNull
  public final Label commentLabel;

  @androidx.annotation.NonNull
  public final Label consIcon;

  @androidx.annotation.NonNull
  public final Label prosText;

  @androidx.annotation.NonNull
  public final Label consText;

  @androidx.annotation.NonNull
  public final Label prosIcon;

  @androidx.annotation.NonNull
  public final RatingBar ratingBar;

    /**
     * Written by setReview and read by the subclass's executeBindings when it fills the row.
     */
    @androidx.databinding.Bindable
    protected ReviewViewModel review;

  /**
   * Many parameters share the Label type, so a subclass that passes them in the wrong order still
   * compiles but binds text to the wrong view.
   */
  protected ReviewRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout consLayout, RelativeLayout prosLayout, Label titleLabel, LinearLayout headerLayout
    , Label dateLabel, Label submitterLabel, Label commentLabel, Label consIcon
    , Label prosText, Label consText, Label prosIcon, RatingBar ratingBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consLayout = consLayout;
    this.prosLayout = prosLayout;
    this.titleLabel = titleLabel;
    this.headerLayout = headerLayout;
    this.dateLabel = dateLabel;
    this.submitterLabel = submitterLabel;
    this.commentLabel = commentLabel;
    this.consIcon = consIcon;
    this.prosText = prosText;
    this.consText = consText;
    this.prosIcon = prosIcon;
    this.ratingBar = ratingBar;
  }

  /**
   * Null is accepted; in ReviewRowBindingImpl it shows all of the row's texts as empty.
   */
  public abstract void setReview(@androidx.annotation.Nullable ReviewViewModel review);

  @androidx.annotation.NonNull
  public static ReviewRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ReviewRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
    @androidx.annotation.Nullable Object component) {
    // No parent is given, so the returned root is not attached to any container.
    return (ReviewRowBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mec_review_row, null, false, component);
  }
}
