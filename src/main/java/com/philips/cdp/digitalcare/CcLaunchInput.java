/*
 * Carries the inputs of one consumer care launch. It is a plain holder whose two fields are set by
 * the host and then read by CcInterface.launch.
 */
package com.philips.cdp.digitalcare;

import com.philips.cdp.digitalcare.listeners.CcListener;
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType;

/**
 * What one launch of consumer care is about: the products, and the host's listener.
 */
public class CcLaunchInput {
    /**
     * Both fields stay null until set. launch passes them to the config as they are, including
     * when they are null.
     */
    private ProductModelSelectionType productModelSelectionType;
    private CcListener consumerCareListener;

    public ProductModelSelectionType getProductModelSelectionType() {
        return productModelSelectionType;
    }

    public void setProductModelSelectionType(ProductModelSelectionType productModelSelectionType) {
        this.productModelSelectionType = productModelSelectionType;
    }

    public CcListener getConsumerCareListener() {
        return consumerCareListener;
    }

    public void setConsumerCareListener(CcListener consumerCareListener) {
        this.consumerCareListener = consumerCareListener;
    }
}
