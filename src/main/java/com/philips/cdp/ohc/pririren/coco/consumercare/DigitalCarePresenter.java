/*
 * Picks the product CTN string for the device the user onboarded, reading the onboarded-device
 * value and model name from SharedPreferencesHelper once, at construction. getCTNListByCountry is
 * the entry point. When the caller is a payer and fast consent is on, it tries the payer
 * ProductCTN from PayersConfig first. Otherwise, or when that gives null, it uses the regional
 * ProductCTN from CategoryProductInfo. Either ProductCTN goes through
 * getProductCtnOnBasedOfDeviceOnboarded, which switches on the stored device value to choose one
 * per-device entry.
 */
package com.philips.cdp.ohc.pririren.coco.consumercare;

import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo;
import com.philips.cdp.ohc.pririren.payers.PayersConfig;
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.cdp.ohc.utility.productconfig.ProductCTN;

public class DigitalCarePresenter {

  /**
   * Snapshot of the onboarded-device value taken in the constructor; later preference changes are
   * not seen by this instance.
   */
  private final int mSelectedDevice;

  private final String selectedModelName;

  private static final String TAG = "RegisterYourProductFragment";
  private final CategoryProductInfo productConfig;

  public DigitalCarePresenter(SharedPreferencesHelper prefs, CategoryProductInfo productConfigInfo) {
    mSelectedDevice = prefs.onboardingPreference.getDevicesOnboarded();
    selectedModelName = prefs.onboardingPreference.getDeviceModelName();
    productConfig = productConfigInfo;
  }

  /**
   * Serves case 8. When the cached Device's model number maps to type "medium" (case-insensitive),
   * the medium CTN is preferred and default is the fallback. Otherwise, including when no device
   * is cached, the default CTN is used. A null viking entry yields null on both paths.
   */
  private String getProductCtnForOsloViking(ProductCTN productCTN) {

    Device device = UtilityAppContext.getApplicationCache().getDevice();
    if (null != device
        && Device.getDeviceType(device.getModelNumber())
        .equalsIgnoreCase("medium")) {
      if (productCTN.getVikingProductCtn() != null)
        return productCTN.getVikingProductCtn().getMedium() == null ? productCTN.getVikingProductCtn().getDefault()
            : productCTN.getVikingProductCtn().getMedium();
      return null;
    }
    return productCTN.getVikingProductCtn() != null
        ? productCTN.getVikingProductCtn().getDefault() : null;

  }

  public String getCTNListByCountry(boolean isPayer) {
    String ctn = null;
    if (isPayer && PayersConfig.INSTANCE.isFastConsent()) {
      PririrenLog.i(TAG, "isPayer: " + true);
      ctn = getProductCtnOnBasedOfDeviceOnboarded(PayersConfig.INSTANCE.getProductCTN());
      PririrenLog.i(TAG, "Payer CTN:" + ctn);
    }
    // Reached when the caller is not a payer, fast consent is off, or the payer lookup returned
    // null, so the regional CTNs act as the fallback.
    if (ctn == null) {
      PririrenLog.i(TAG, "getProductCtnsBasedOnCountry");
      ctn = getProductCtnOnBasedOfDeviceOnboarded(getProductCtnsBasedOnCountry());
    }
    PririrenLog.i(TAG, "CTN: " +ctn);
    return ctn;
  }

  public String getProductCtnOnBasedOfDeviceOnboarded(ProductCTN productCTN) {
    if (productCTN == null) {
      return null;
    }
    // onboarded device flag
    switch (mSelectedDevice) {
      case 1:
        return productCTN.getPririrenProductCtn() != null ? productCTN.getPririrenProductCtn().getDefault() : null;
      case 4:
        return productCTN.getShanghaiProductCtn() != null ? productCTN.getShanghaiProductCtn().getDefault() : null;
      case 8:
        return getProductCtnForOsloViking(productCTN);
      case 16:
        return productCTN.getOsakaProductCtn() != null ? productCTN.getOsakaProductCtn().getDefault() : null;
      case 32:
        return productCTN.getXianProductCtn() != null ? productCTN.getXianProductCtn().getDefault() : null;
      case 64:
        // The two cairo cases choose by the model name stored at construction instead of taking a
        // default entry.
        return productCTN.getCairo1ProductCtn() != null ? productCTN.getCairo1ProductCtn().getSelectedModelCTN(selectedModelName) : null;
      case 128:
        return productCTN.getCairo2ProductCtn() != null ? productCTN.getCairo2ProductCtn().getSelectedModelCTN(selectedModelName) : null;
      default:
        PririrenLog.i("UIModule", "Device Onboarding Error");
        return null;
    }
  }

  public ProductCTN getProductCtnsBasedOnCountry() {
    // Returns null when there are no regional details or they hold no CTNs, and
    // getProductCtnOnBasedOfDeviceOnboarded then returns null as well.
    CountryBasedProductDetails countryBasedProductDeatils = productConfig.getRegionalProductDetails();
    return (countryBasedProductDeatils != null && countryBasedProductDeatils.getProductCtns() != null) ? countryBasedProductDeatils.getProductCtns() : null;
  }

  public int getSelectedDeviceOnboarded() {
    return mSelectedDevice;
  }

}
