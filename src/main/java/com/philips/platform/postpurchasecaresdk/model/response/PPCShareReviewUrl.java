package com.philips.platform.postpurchasecaresdk.model.response;

/**
 * Where the user writes a review: of the product, and of the app in the store.
 */
public class PPCShareReviewUrl {
    private String productReviewURL;
    private String appReviewURL;

    public String getProductReviewURL() {
        return productReviewURL;
    }

    public void setProductReviewURL(String productReviewURL) {
        this.productReviewURL = productReviewURL;
    }

    public String getAppReviewURL() {
        return appReviewURL;
    }

    public void setAppReviewURL(String appReviewURL) {
        this.appReviewURL = appReviewURL;
    }
}
