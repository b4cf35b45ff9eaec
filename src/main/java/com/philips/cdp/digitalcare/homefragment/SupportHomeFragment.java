/*
 * On the first view creation it wires the three menu buttons, disables FAQ and product
 * information, and requests the product summary for the first CTN of the selection in
 * DigitalCareConfigManager. A successful summary becomes a ViewProductDetailsModel stored in the
 * manager, where ContactUsFragment and PrxWrapper later read it, and only then are those two
 * buttons enabled. Contact is never disabled here. A click first offers the item to the host's
 * CcListener, and if the host does not take it, showFragment pushes the matching screen.
 */
package com.philips.cdp.digitalcare.homefragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.cdp.digitalcare.DccTagging;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.contactus.ContactUsFragment;
import com.philips.cdp.digitalcare.faq.fragments.FaqListFragment;
import com.philips.cdp.digitalcare.listeners.CcListener;
import com.philips.cdp.digitalcare.productdetails.model.ViewProductDetailsModel;
import com.philips.cdp.digitalcare.productdetails.moredetails.MoreProductDetailsFragment;
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.cdp.prxclient.PRXDependencies;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.RequestManager;
import com.philips.cdp.prxclient.datamodels.summary.Data;
import com.philips.cdp.prxclient.datamodels.summary.SummaryModel;
import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.ProductSummaryRequest;
import com.philips.cdp.prxclient.response.ResponseData;
import com.philips.cdp.prxclient.response.ResponseListener;

/**
 * Consumer care's first screen: the product it is about, and its menu of FAQ, product information
 * and contact. The product's summary is fetched first; FAQ and product information need it.
 */
public class SupportHomeFragment extends DigitalCareBaseFragment {
    private static final String TAG = SupportHomeFragment.class.getSimpleName();
    /**
     * Item names passed to CcListener.onMainMenuItemClicked, so a host can tell which menu entry
     * was tapped.
     */
    static final String MENU_FAQ = "FAQ";
    static final String MENU_PRODUCT_INFO = "product_info";
    static final String MENU_CONTACT_US = "contact_us";

    /**
     * Kept across onCreateView calls, so coming back from the back stack reuses the layout and
     * does not fetch the summary again.
     */
    private View view;
    private TextView productName;
    private View faqButton;
    private View productInfoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_fragment_support_home, container, false);
            productName = view.findViewById(R.id.support_product_name);
            faqButton = view.findViewById(R.id.support_faq_button);
            productInfoButton = view.findViewById(R.id.support_product_info_button);
            faqButton.setOnClickListener(this);
            productInfoButton.setOnClickListener(this);
            view.findViewById(R.id.support_contact_button).setOnClickListener(this);
            // Disabled until the summary arrives, because the FAQ and product information screens
            // depend on the product it stores.
            faqButton.setEnabled(false);
            productInfoButton.setEnabled(false);
            requestProductSummary();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DccTagging.trackPage(":home");
    }

    /** The summary of the selection's first product becomes the product the screens show. */
    private void requestProductSummary() {
        ProductModelSelectionType selection = DigitalCareConfigManager.getInstance().getProductModelSelectionType();
        String[] ctns = selection == null ? null : selection.getHardCodedProductList();
        // Only the first CTN is used; a missing selection, an empty list or a null first entry
        // shows the no-support alert and sends no request.
        if (ctns == null || ctns.length == 0 || ctns[0] == null) {
            DigiCareLogger.d(TAG, "No product to support");
            showAlert(getString(R.string.NO_SUPPORT_KEY));
            return;
        }
        // Sector and catalog fall back to B2C and CARE when the selection left them unset.
        PrxConstants.Sector sector = selection.mSector != null ? selection.mSector : PrxConstants.Sector.B2C;
        PrxConstants.Catalog catalog = selection.mCatalog != null ? selection.mCatalog : PrxConstants.Catalog.CARE;
        RequestManager requestManager = new RequestManager();
        requestManager.init(new PRXDependencies(requireContext(), DigitalCareConfigManager.getInstance().getAppInfraInstance(), "dcc"));
        requestManager.executeRequest(new ProductSummaryRequest(ctns[0], sector, catalog, null), new ResponseListener() {
            @Override
            public void onResponseSuccess(ResponseData responseData) {
                // Anything other than a SummaryModel carrying data is treated like a failed
                // request, so the same alert is shown.
                Data data = responseData instanceof SummaryModel ? ((SummaryModel) responseData).getData() : null;
                if (data == null) {
                    onResponseError(null);
                    return;
                }
                ViewProductDetailsModel product = new ViewProductDetailsModel();
                product.setCtnName(data.getCtn());
                product.setProductName(data.getProductTitle());
                product.setProductImage(data.getImageURL());
                product.setSubCategory(data.getSubcategory());
                // Stored even when the fragment is no longer added, so the other screens still
                // know the product whether or not this view can be updated.
                DigitalCareConfigManager.getInstance().setViewProductDetailsData(product);
                // The views and getString can be used only while the fragment is attached, so a
                // late answer after the user has left skips them.
                if (isAdded()) {
                    productName.setText(data.getProductTitle());
                    faqButton.setEnabled(true);
                    productInfoButton.setEnabled(true);
                }
            }

            @Override
            public void onResponseError(PrxError prxError) {
                DigiCareLogger.d(TAG, "Product summary not found");
                if (isAdded()) {
                    showAlert(getString(R.string.NO_SUPPORT_KEY));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.support_faq_button) {
            // A new screen instance is built on every click, even when the host then handles the
            // item and the instance is never shown.
            openMenuItem(MENU_FAQ, new FaqListFragment(FaqListFragment.ArticleSupportType.FAQ));
        } else if (id == R.id.support_product_info_button) {
            openMenuItem(MENU_PRODUCT_INFO, new MoreProductDetailsFragment());
        } else if (id == R.id.support_contact_button) {
            openMenuItem(MENU_CONTACT_US, new ContactUsFragment());
        }
    }

    /** The host may take the item over; otherwise consumer care opens its screen. */
    private void openMenuItem(String item, DigitalCareBaseFragment screen) {
        CcListener listener = DigitalCareConfigManager.getInstance().getCcListener();
        // True from the host ends the handling here; false, or no listener at all, falls through
        // to consumer care's own screen.
        if (listener != null && listener.onMainMenuItemClicked(item)) {
            return;
        }
        showFragment(screen);
    }

    @Override
    public String getActionbarTitle() {
        return getString(R.string.dcc_support_title);
    }

    @Override
    public void setViewParams(Configuration config) {
    }

    @Override
    public String setPreviousPageName() {
        return ":home";
    }
}
