/*
 * Turns product feature data into ConsumerCareFeatureItem groups: one group per key benefit area,
 * holding one FeatureValue per feature with its long description and glossary. A feature gets an
 * image by matching its feature code against the code list. The first code entry with an equal
 * code supplies the image asset and its extension.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import com.philips.cdp.prxclient.datamodels.features.CodeItem;
import com.philips.cdp.prxclient.datamodels.features.FeatureItem;
import com.philips.cdp.prxclient.datamodels.features.KeyBenefitAreaItem;

import java.util.ArrayList;
import java.util.List;

public class ProductFeaturesImagesFilter {

    public static ArrayList<ConsumerCareFeatureItem> getFeatureImages(List<KeyBenefitAreaItem> keyBenefitAreaItems,List<CodeItem> codeItems) {
        // Returns null, not an empty list, when the benefit area list is null or empty, so callers
        // must handle null.
        ArrayList<ConsumerCareFeatureItem> list = null;

        if (keyBenefitAreaItems != null && keyBenefitAreaItems.size() > 0) {
            list = new ArrayList<ConsumerCareFeatureItem>();
            for (int j = 0; j < keyBenefitAreaItems.size(); j++) {
                ConsumerCareFeatureItem consumerCareFeatureItem = new ConsumerCareFeatureItem();
                consumerCareFeatureItem.setKeyBenefitAreaName(keyBenefitAreaItems.get(j).getKeyBenefitAreaName());
                List<FeatureItem> featureItems = keyBenefitAreaItems.get(j).getFeature();
                // getFeature must return a non-null list. A group with no features is still added
                // with its name, but its feature value list is never set.
                if (featureItems.size() > 0) {
                    List<FeatureValue> listFeatureValue = new ArrayList<FeatureValue>();
                    for (int i = 0; i < featureItems.size(); i++) {
                        FeatureValue featureValue = new FeatureValue();
                        featureValue.setFeatureLongDescription(featureItems.get(i).getFeatureLongDescription());
                        featureValue.setFeatureGlossary(featureItems.get(i).getFeatureGlossary());
                        //Based on below code item we need to filter out feature image from code
                        String code = featureItems.get(i).getFeatureCode();
                        // A feature with no code, or with no matching code entry, gets no image;
                        // the child adapter then shows its placeholder.
                        if (code != null) {
                            if (codeItems != null && codeItems.size() > 0) {
                                for (int k = 0; k < codeItems.size(); k++) {
                                    // equals is called on the code entry's own code, so every
                                    // entry scanned must have a non-null code. The first match
                                    // wins: with entry codes A, B, A and feature code A, only
                                    // index 0 is used.
                                    if (codeItems.get(k).getCode().equals(code)) {
                                        featureValue.setSingleFeatureImage(codeItems.get(k).getAsset());
                                        featureValue.setExtension(codeItems.get(k).getExtension());
                                        break;
                                    }
                                }
                            }
                        }
                        listFeatureValue.add(featureValue);
                    }
                    consumerCareFeatureItem.setListFeatureValue(listFeatureValue);

                }

                list.add(consumerCareFeatureItem);
            }
        }
        return list;
    }
}
