/*
 * Shows the care line for the shown product's sub-category. On the first view creation it disables
 * the call button and asks the PRX client for contact details keyed by the sub-category stored in
 * DigitalCareConfigManager. When a number comes back it fills the opening hours and enables the
 * button. The number is kept in a field so a later click can open the dialer with it. Missing
 * product data or a failed request leaves the button disabled and shows the no-contact text
 * instead.
 */
package com.philips.cdp.digitalcare.contactus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.cdp.digitalcare.DccTagging;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.digitalcare.productdetails.model.ViewProductDetailsModel;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.cdp.prxclient.PRXDependencies;
import com.philips.cdp.prxclient.RequestManager;
import com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails;
import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.CDLSRequest;
import com.philips.cdp.prxclient.response.ResponseData;
import com.philips.cdp.prxclient.response.ResponseListener;

/**
 * How to reach consumer care for the product's kind: the care line's number and opening hours,
 * and a button that dials it.
 */
public class ContactUsFragment extends DigitalCareBaseFragment {
    private static final String TAG = ContactUsFragment.class.getSimpleName();

    /**
     * The inflated view is kept and returned again on later onCreateView calls, so the layout and
     * the contact request happen only once per fragment instance, for example when the user comes
     * back to it from the back stack.
     */
    private View view;
    private TextView openingHours;
    private TextView callButton;
    /**
     * Set only by a successful contact response and null until then, which keeps onClick from
     * dialing.
     */
    private String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_fragment_contact_us, container, false);
            openingHours = view.findViewById(R.id.contact_opening_hours);
            callButton = view.findViewById(R.id.contact_call_button);
            callButton.setOnClickListener(this);
            // Disabled until a non-empty number arrives, so there is nothing to tap before there
            // is something to dial.
            callButton.setEnabled(false);
            requestContactDetails();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DccTagging.trackPage(":contactUs");
        DccTagging.trackActionSupportService("contactUs");
    }

    private void requestContactDetails() {
        ViewProductDetailsModel product = DigitalCareConfigManager.getInstance().getViewProductDetailsData();
        String subCategory = product == null ? null : product.getSubCategory();
        // Without a summary stored by the home screen there is no sub-category to ask with, so no
        // request is made.
        if (subCategory == null) {
            openingHours.setText(R.string.dcc_no_contact);
            return;
        }
        RequestManager requestManager = new RequestManager();
        requestManager.init(new PRXDependencies(requireContext(), DigitalCareConfigManager.getInstance().getAppInfraInstance(), "dcc"));
        requestManager.executeRequest(new CDLSRequest(subCategory), new ResponseListener() {
            @Override
            public void onResponseSuccess(ResponseData responseData) {
                CDLSDetails details = (CDLSDetails) responseData;
                // The answer can arrive after the user has left the screen, and touching the views
                // or calling getString on a detached fragment would fail, so the answer is
                // dropped.
                if (!isAdded()) {
                    return;
                }
                phoneNumber = details.getPhoneNumber();
                // Either part may be missing; joinLines skips the null and empty ones.
                openingHours.setText(joinLines(details.getOpeningHoursWeekdays(), details.getOpeningHoursSaturday()));
                // A response with no number leaves the button disabled but still shows whatever
                // hours came back.
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    callButton.setText(getString(R.string.dcc_call_us, phoneNumber));
                    callButton.setEnabled(true);
                }
            }

            @Override
            public void onResponseError(PrxError prxError) {
                DigiCareLogger.d(TAG, "No contact details for " + subCategory);
                if (isAdded()) {
                    openingHours.setText(R.string.dcc_no_contact);
                }
            }
        });
    }

    /**
     * Joins the non-empty parts and puts a line break only between them: one weekday line with a
     * null Saturday gives just that line, two parts give two lines, and two empty parts give an
     * empty string.
     */
    private static String joinLines(String first, String second) {
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{first, second}) {
            if (line != null && !line.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        // The number is checked as well as the id, even though the button stays disabled while
        // there is no number.
        if (v.getId() == R.id.contact_call_button && phoneNumber != null) {
            DccTagging.trackActionSupportService("call");
            try {
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed; a device without a dialer throws, and that is logged
                // rather than crashing the screen.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            } catch (ActivityNotFoundException e) {
                DigiCareLogger.e(TAG, "No dialer: " + e.getMessage());
            }
        }
    }

    @Override
    public String getActionbarTitle() {
        return getString(R.string.dcc_contact_us);
    }

    @Override
    public void setViewParams(Configuration config) {
    }

    @Override
    public String setPreviousPageName() {
        return ":contactUs";
    }
}
