/*
 * Binds ProductReview objects into rows showing a title, the rating as text and as stars, the
 * review text, a submitter line, and optional pros and cons sections. Rows alternate between two
 * theme background colours by position. For a non-null review, every text view is written on each
 * bind, either with the review's value or with an empty string, so recycled rows keep no stale
 * text. Pros, cons, rating, review text, use duration and date must be non-null, since methods are
 * called on them without null checks.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.util.Utils;
import com.philips.platform.uid.view.widget.RatingBar;

import java.util.List;

public class ProductReviewAdapter extends RecyclerView.Adapter<ProductReviewAdapter.ViewHolder> {

    /**
     * Read by position; a null entry skips binding, so a recycled row keeps whatever it showed
     * before.
     */
    List<ProductReview> listProductReview;
    Context context;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ratingLabel;
        public TextView productNameTitle;
        public TextView reviewSubmitter;
        public TextView reviewDescription;
        public LinearLayout productLayout;
        public TextView reviewPros;
        public TextView reviewCons;
        public RelativeLayout prosLayout;
        public RelativeLayout consLayout;
        public RatingBar ratingReview;

        public ViewHolder(View v) {
            super(v);
            ratingLabel = (TextView) v.findViewById(R.id.cc_rating_lebel);
            productNameTitle = (TextView) v.findViewById(R.id.cc_retailerItem_productName_lebel);
            reviewSubmitter = (TextView) v.findViewById(R.id.cc_retailerItem_review_submitter);
            reviewDescription = (TextView) v.findViewById(R.id.cc_review_description);
            reviewPros= (TextView) v.findViewById(R.id.cc_review_pros);
            reviewCons = (TextView) v.findViewById(R.id.cc_review_cons);
            productLayout = (LinearLayout) v.findViewById(R.id.cc_retailerItem_product_layout);
            ratingReview = (RatingBar) v.findViewById(R.id.cc_review_rating);
            prosLayout = (RelativeLayout) v.findViewById(R.id.cc_pros_layout);
            consLayout = (RelativeLayout) v.findViewById(R.id.cc_cons_layout);
        }
    }

    public ProductReviewAdapter(Context context,List<ProductReview> listProductReview) {
        this.listProductReview = listProductReview;
        this.context = context;
    }

    @Override
    public ProductReviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.consumercare_review_row, parent, false);
        ProductReviewAdapter.ViewHolder holder = new ProductReviewAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductReviewAdapter.ViewHolder viewHolder, int i) {
        ProductReview productReview = listProductReview.get(i);
        if(productReview!=null){
            // The product layout's params are reset on every bind to full width and wrap-content
            // height, replacing whatever the inflated layout had.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.productLayout.setLayoutParams(lp);



            // The literal text "null" counts as missing, just like an empty string. GONE hides the
            // pros section and removes its space, and the text is cleared as well.
            if(productReview.getPros().equals("null")||productReview.getPros().isEmpty()){
                viewHolder.prosLayout.setVisibility(View.GONE);
                viewHolder.reviewPros.setText("");
            }else{
                viewHolder.prosLayout.setVisibility(View.VISIBLE);
                viewHolder.reviewPros.setText(productReview.getPros());
            }

            if(productReview.getCons().equals("null")||productReview.getCons().isEmpty()){
                viewHolder.consLayout.setVisibility(View.GONE);
                viewHolder.reviewCons.setText("");
            }else{
                viewHolder.consLayout.setVisibility(View.VISIBLE);
                viewHolder.reviewCons.setText(productReview.getCons());
            }

            // Alternate row background colours
            if (i % 2 == 0) {
                viewHolder.productLayout.setBackgroundColor(Utils.getAttributeColor(context, R.attr.uidContentPrimaryBackgroundColor));
            } else  {
                viewHolder.productLayout.setBackgroundColor(Utils.getAttributeColor(context, R.attr.uidContentSecondaryNeutralBackgroundColor));
            }
            // Builds "<submitter> - <date>". When the use duration is non-empty it appends " - ",
            // the has-used label, a space and the duration, giving "<submitter> - <date> - <label>
            // <duration>".
            String submitterString = productReview.getSubmitter()+" - "+productReview.getFormattedDate();
            if(productReview.getUseDuration().toString()!=null && !productReview.getUseDuration().toString().isEmpty()){
                submitterString = submitterString+" - "+context.getString(R.string.cc_has_used_this_product_for) +" "+productReview.getUseDuration().toString();
            }

            // The line always contains " - ", so this branch always sets the built string.
            if(!submitterString.equals(null) && !submitterString.isEmpty()){
                viewHolder.reviewSubmitter.setText(submitterString);
            }else{
                viewHolder.reviewSubmitter.setText("");
            }



            if(!productReview.getRating().equals(null) && !productReview.getRating().isEmpty()){
                viewHolder.ratingLabel.setText(productReview.getRating());
            }else{
                viewHolder.ratingLabel.setText("");
            }

            // The title is gated on the submitter line, which is never empty, so the title is
            // always written. A null title shows as empty text in a TextView.
            if(!submitterString.equals(null) && !submitterString.isEmpty()){
                viewHolder.productNameTitle.setText(productReview.getTitle());
            }else{
                viewHolder.productNameTitle.setText("");
            }

            if(!productReview.getReviewText().equals(null) && !productReview.getReviewText().isEmpty()){
                viewHolder.reviewDescription.setText(productReview.getReviewText());
            }else{
                viewHolder.reviewDescription.setText("");
            }


            if(!productReview.getRating().equals(null) && !productReview.getRating().isEmpty()){
                // The rating text is parsed for the star bar, so "4" gives 4.0 stars. Non-numeric
                // text throws NumberFormatException here, and an empty rating gives 0 stars.
                viewHolder.ratingReview.setRating(Float.parseFloat(productReview.getRating()));
            }else{
                viewHolder.ratingReview.setRating(0);
            }



        }
    }

    @Override
    public int getItemCount() {
        // One row per review, null entries included.
        return listProductReview.size();
    }

}
