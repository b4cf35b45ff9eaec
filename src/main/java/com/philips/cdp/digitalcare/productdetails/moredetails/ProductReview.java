/*
 * Holds one review as shown in the review list, plus static helpers that pull display values out
 * of a Bazaarvoice SDK Review. getValueFor reads a named additional field, or falls back to a tag
 * dimension. getValueForUseDuration reads the usage-duration context value, and getFormattedDate
 * renders the date for display.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import com.bazaarvoice.bvandroidsdk.ContextDataValue;
import com.bazaarvoice.bvandroidsdk.DimensionElement;
import com.bazaarvoice.bvandroidsdk.Review;
import com.google.gson.internal.LinkedTreeMap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProductReview {

    private String title;
    private String reviewText;
    private String rating;
    private String submitter;
    private Date   date;
    private String pros;
    private String cons;
    private String useDuration;

    public ProductReview(String title, String reviewText, String rating, String submitter, Date date, String pros, String cons, String useDuration) {
        this.title = title;
        this.reviewText = reviewText;
        this.rating = rating;
        this.submitter = submitter;
        this.date = date;
        this.pros = pros;
        this.cons = cons;
        this.useDuration = useDuration;
    }

    /**
     * An additional field that exists but has no "Value" entry yields "" and skips the tag
     * fallback. The result is never null.
     */
    public static String getValueFor(String  Key, Review review){
        String value = null;
        Map<String, Object> values = review.getAdditionalFields();
        if(values!=null&&review.getAdditionalFields().get(Key)!=null&&review.getAdditionalFields().size()>0){
            // Each additional field is cast to a Gson LinkedTreeMap, and its "Value" entry to
            // String; any other type throws ClassCastException here.
            LinkedTreeMap<String, Object> additionFields=(LinkedTreeMap<String, Object>) review.getAdditionalFields().get(Key);
            if(additionFields!=null && additionFields.get("Value") != null ) {
                value = (String) additionFields.get("Value");
            } else {
                value = "";
            }
        }

        // Fall back to the tag dimensions only when no additional field exists for the key
        if(value==null) {
            // Starts from "" so the method returns an empty string, not null, when neither source
            // has a value.
            value = "";
            if(review.getTagDimensions()!=null && review.getTagDimensions().size()>0){
                // The tag dimension key is the given key minus its last character; for example,
                // key "Xs" looks up "X". An empty key makes substring throw at this point.
                DimensionElement dimensionElement = review.getTagDimensions().get(Key.substring(0,Key.length()-1));
                if(dimensionElement != null && dimensionElement.getValues()!=null ){
                    List<String> li = dimensionElement.getValues();
                    if(li!=null && li.size() > 0){
                        // Several values are joined by List.toString, which for standard Java
                        // lists gives bracketed, comma-separated text such as "[a, b]".
                        value = li.toString();
                    }
                }

            }
        }
        return value;
    }

    /**
     * Returns the label of the "HowLongHaveYouBeenUsingThisProduct" context value. If the value or
     * its label is absent it returns "", never null.
     */
    public static String getValueForUseDuration(Review review) {
        String value = "";
        if (review.getContextDataValues() != null && review.getContextDataValues().size() > 0&&review.getContextDataValues().get("HowLongHaveYouBeenUsingThisProduct")!=null) {
            ContextDataValue contextDataValue = review.getContextDataValues().get("HowLongHaveYouBeenUsingThisProduct");
            if (contextDataValue != null && contextDataValue.getValueLabel() != null) {
                value = contextDataValue.getValueLabel();
            }
        }
        return value;
    }

    public String getCons() {
        return cons;
    }

    public Date getDate() {
        return date;
    }
    /**
     * Pattern "dd MMM yyyy" in the default locale gives a two-digit day, an abbreviated month name
     * and a four-digit year. A null date makes format throw.
     */
    public String getFormattedDate(){

        SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy");
        String date = sfd.format(getDate()).toString();

        return date;
    }

    public String getPros() {
        return pros;
    }

    public String getRating() {
        return rating;
    }

    public String getReviewText() {
        return reviewText;
    }

    public String getSubmitter() {
        return submitter;
    }

    public String getTitle() {
        return title;
    }

    public String getUseDuration() {
        return useDuration;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPros(String pros) {
        this.pros = pros;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseDuration(String useDuration) {
        this.useDuration = useDuration;
    }
}
