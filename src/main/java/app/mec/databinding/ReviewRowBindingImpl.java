/*
 * Fills one review row from a ReviewViewModel. The rating goes to titleLabel as text and, raw, to
 * the rating bar through MecBindingAdapters.setRating, while the date, comment, pros and cons go
 * to their labels. Bit 0x1 is raised by setReview and 0x2 by invalidateAll; executeBindings takes
 * and clears the bits under the lock and rewrites all bound views if either is set. A null review
 * or a null property becomes empty label text. The submitter label, the pros and cons icons and
 * their layouts are found by view id only and are never written here.
 */
package app.mec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ReviewRowBindingImpl extends ReviewRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The five views found by id fill slots 7 to 11 of the 12-slot array that mapBindings
        // builds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mec_retailerItem_review_submitter, 7);
        sViewsWithIds.put(ViewIds.mec_pros_layout, 8);
        sViewsWithIds.put(ViewIds.mec_review_pros_icon, 9);
        sViewsWithIds.put(ViewIds.mec_cons_layout, 10);
        sViewsWithIds.put(ViewIds.mec_review_cons_icon, 11);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public ReviewRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReviewRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to ReviewRowBinding parameters as follows: consLayout 10, prosLayout 8,
        // titleLabel 1, headerLayout 0, dateLabel 3, submitterLabel 7, commentLabel 6, consIcon
        // 11, prosText 4, consText 5, prosIcon 9, ratingBar 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.philips.platform.uid.view.widget.Label) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.philips.platform.uid.view.widget.Label) bindings[3]
            , (com.philips.platform.uid.view.widget.Label) bindings[7]
            , (com.philips.platform.uid.view.widget.Label) bindings[6]
            , (com.philips.platform.uid.view.widget.Label) bindings[11]
            , (com.philips.platform.uid.view.widget.Label) bindings[4]
            , (com.philips.platform.uid.view.widget.Label) bindings[5]
            , (com.philips.platform.uid.view.widget.Label) bindings[9]
            , (com.philips.platform.uid.view.widget.RatingBar) bindings[2]
            );
        // Only the seven views with bound values have their tags cleared.
        this.titleLabel.setTag(null);
        this.headerLayout.setTag(null);
        this.dateLabel.setTag(null);
        this.commentLabel.setTag(null);
        this.prosText.setTag(null);
        this.consText.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces any pending bits with 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setReview(@androidx.annotation.Nullable reviews.ReviewViewModel Review) {
        this.review = Review;
        synchronized(this) {
            // Bit 0x1 marks the review as replaced; it is raised before the rebind request so that
            // the scheduled pass picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources4.BindingVariables.review);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step, so a setReview call made during binding raises a
            // new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final reviews.ReviewViewModel review = this.review;
        boolean titleText1 = false;
        boolean commentText1 = false;
        boolean consIconValue1 = false;
        java.lang.String consIconValue = null;
        boolean dateVisibility1 = false;
        java.lang.String commentText = null;
        java.lang.String prosIconValue = null;
        java.lang.String titleText = null;
        java.lang.String titleTextValue = null;
        java.lang.String dateText = null;
        boolean prosIconValue1 = false;

        // 0x3 matches either the review bit or the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {

                    // Local names do not match what they hold: titleText is the rating,
                    // consIconValue the cons, dateText the date, prosIconValue the pros and
                    // commentText the comment.
                    if (review != null) {
                        // read review.getRating()
                        titleText = review.getRating();
                        // read review.getCons()
                        consIconValue = review.getCons();
                        // read review.getDate()
                        dateText = review.getDate();
                        // read review.getPros()
                        prosIconValue = review.getPros();
                        // read review.getComment()
                        commentText = review.getComment();
                    }


                    // read review.getRating() == null
                    titleText1 = (titleText) == (null);
                    // read review.getPros() == null
                    commentText1 = (prosIconValue) == (null);
                    // read review.getDate() == null
                    consIconValue1 = (dateText) == (null);
                    // read review.getCons() == null
                    dateVisibility1 = (consIconValue) == (null);
                    // read review.getComment() == null
                    prosIconValue1 = (commentText) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(titleText1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(commentText1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(consIconValue1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dateVisibility1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(prosIconValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // Each fallback uses the null check made on that same value above, despite the names:
        // commentText1 tests the pros, prosIconValue1 the comment, consIconValue1 the date and
        // dateVisibility1 the cons.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read review.getPros() == null ? "" : review.getPros()
                    prosIconValue = ((commentText1) ? ("") : (prosIconValue));
                    // read review.getComment() == null ? "" : review.getComment()
                    commentText = ((prosIconValue1) ? ("") : (commentText));
                    // read review.getDate() == null ? "" : review.getDate()
                    dateText = ((consIconValue1) ? ("") : (dateText));
                    // read review.getCons() == null ? "" : review.getCons()
                    consIconValue = ((dateVisibility1) ? ("") : (consIconValue));
                    // read review.getRating() == null ? "" : review.getRating()
                    titleTextValue = ((titleText1) ? ("") : (titleText));
        }
        // Example: a review with rating "4", comment "Great" and null pros sets titleLabel to "4",
        // commentLabel to "Great" and prosText to "", and passes "4" to setRating.
        if ((dirtyFlags & 0x3L) != 0) {

            // titleLabel receives the rating text, not a review title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, titleTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateLabel, dateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabel, commentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prosText, prosIconValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consText, consIconValue);
            // the rating bar gets the raw value, which may be null
            mec.ui.helpers.MecBindingAdapters.setRating(this.ratingBar, titleText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the review variable id is accepted; any other returns false and leaves the row
        // unchanged.
        if (app.resources4.BindingVariables.review == variableId) {
            setReview((reviews.ReviewViewModel) variable);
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
