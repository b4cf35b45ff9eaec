/*
 * Subscription state of one slot: its product list and a subscribed value kept as a String, each
 * bound to a JSON key by @SerializedName.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import com.google.gson.annotations.SerializedName;

public class Slot1 {
	@SerializedName("productInfoList")
	private ProductInfoList[] productInfoList;

	/**
	 * subscribed is stored as text, so no boolean conversion happens here.
	 */
	@SerializedName("subscribed")
	private String subscribed;

	public ProductInfoList[] getProductInfoList() {
		return productInfoList;
	}

	public String getSubscribed() {
		return subscribed;
	}

	public void setProductInfoList(ProductInfoList[] productInfoList) {
		this.productInfoList = productInfoList;
	}

	public void setSubscribed(String subscribed) {
		this.subscribed = subscribed;
	}

	@Override
	public String toString() {
		return "ClassPojo [productInfoList = " + productInfoList + ", subscribed = " + subscribed + "]";
	}
}
