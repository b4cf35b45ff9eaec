/*
 * A plain mutable holder with one getter and one setter per field and no checks, so each field
 * stays null until it is set. SupportHomeFragment fills all four from a product summary, and the
 * CTN and sub-category are what the later product data and contact requests key on.
 */
package com.philips.cdp.digitalcare.productdetails.model;

/**
 * The product consumer care is showing: its CTN, name, image and sub-category, as its product
 * summary gives them.
 */
public class ViewProductDetailsModel {
    private String ctnName;
    private String productName;
    private String productImage;
    private String subCategory;

    public String getCtnName() {
        return ctnName;
    }

    public void setCtnName(String ctnName) {
        this.ctnName = ctnName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
