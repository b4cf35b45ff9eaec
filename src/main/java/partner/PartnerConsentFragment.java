/*
 * Partner variant of the consent screen. It reuses the base consent layout, puts partner texts
 * into the title, body and button, hides the label header, and sends the accept button to the
 * shared presenter. The tracking hooks inherited from DdConsentFragment are overridden so that
 * only the consent page view is reported, under a partner-specific name.
 */
package partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.splash.DdConsentFragment;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class PartnerConsentFragment extends DdConsentFragment {
    public static PartnerConsentFragment newInstance2() {
        return new PartnerConsentFragment();
    }

    @Override
    protected String getUserAgreementText() {
        // The same user agreement string resource is returned by
        // PartnerConsentMeaningFragment.getUserAgreementTextResId, so both screens show one text.
        return getResources().getString(R.string.HENRY_SCHEIN_USER_AGREEMENT);
    }



    @Override
    public void onNavigateBack() {
        presenter.navigateBack();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("Partner Agree Continue");
        rootView = inflater.inflate(R.layout.dd_consent_fragment, container, false);
        setupToolbar();
        TextView titleText = (TextView) rootView.findViewById(R.id.hamburger_title);
        titleText.setText(R.string.HENRY_SCHEIN_CONSENT_TITLE);
        TextView labelText = (TextView) rootView.findViewById(R.id.labelheader);
        // The base layout's label header has no use on this screen; GONE removes it from layout so
        // it takes no space, where INVISIBLE would leave a gap.
        labelText.setVisibility(View.GONE);
        TextView detailText = (TextView) rootView.findViewById(R.id.text_details);
        detailText.setText(R.string.HENRY_SCHEIN_TC_TEXT);
        Button button = (Button) rootView.findViewById(R.id.accept_continue_btn);
        button.setText(R.string.HENRY_SCHEIN_AGREE_CONSENT);
        button.setOnClickListener(v -> checkNetworkAndAccept());
        // Links are applied only after the detail text is set, because a later setText on this
        // view would replace the text and drop them.
        applyLinks(detailText);
        return rootView;
    }

    @Override
    protected void trackWhatDoesThisMeanClick() {
        // not required here.
    }

    @Override
    protected void trackConsentScreen() {
        AnalyticsTracker.trackPage("HS Consent");
    }

    @Override
    protected void trackUserAgreementClick() {
        /*not required here.*/
    }

    /**
     * The accept action calls presenter.proceed only when PririrenUtils.checkAppForeground returns
     * true for the activity. Otherwise the presenter shows dialog 31 with this fragment passed
     * along, where the welcome screen passes null instead.
     */
    private void checkNetworkAndAccept() {
        if (PririrenUtils.checkAppForeground(getActivity())) {
            presenter.proceed(getActivity());
        } else {
            presenter.showDialog(31, this);
        }
    }
}
