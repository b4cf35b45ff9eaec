package com.philips.cdp.digitalcare.listeners;

import com.philips.cdp.digitalcare.productdetails.moredetails.ConsumerCareFeatureItem;
import com.philips.cdp.prxclient.datamodels.Disclaimer.Disclaimer;
import com.philips.cdp.prxclient.datamodels.assets.Asset;
import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;
import com.philips.cdp.prxclient.datamodels.summary.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a product's details once all of its product data requests have answered; data is null
 * when the product has no summary.
 */
public interface PrxProductDetailsViewListener {
    void onResponseReceived(Data data, List<Disclaimer> disclaimer, List<CsChapterItem> atomSpecifications,
                            ArrayList<ConsumerCareFeatureItem> features, List<Asset> imageVideo);
}
