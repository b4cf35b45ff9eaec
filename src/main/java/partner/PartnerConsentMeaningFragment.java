/*
 * Second-layer consent screen that explains what agreeing means. It fills the base meaning layout
 * with partner texts and then makes parts of two paragraphs clickable. The title, URL and resource
 * getters answer what ConsentMeaningFragment asks for. Back navigation pops this screen off the
 * activity's back stack instead of going through a presenter.
 */
package partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.splash.ConsentMeaningFragment;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class PartnerConsentMeaningFragment extends ConsentMeaningFragment {

    public static PartnerConsentMeaningFragment newInstance3() {
        return new PartnerConsentMeaningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dd_consent_meaning_layout, container, false);
        TextView description = (TextView) rootView.findViewById(R.id.description);
        description.setText(R.string.HENRY_SCHEIN_TC_SECOND_LAYER_FIRST);

        TextView bullet1 = (TextView) rootView.findViewById(R.id.dd_consent_meaning_bullet1);
        bullet1.setText(R.string.HENRY_SCHEIN_TC_SECOND_LAYER_FIRST_BULLET);
        TextView bullet2 = (TextView) rootView.findViewById(R.id.dd_consent_meaning_bullet2);
        bullet2.setText(R.string.HENRY_SCHEIN_TC_SECOND_LAYER_SECOND_BULLET);
        TextView bullet3 = (TextView) rootView.findViewById(R.id.dd_consent_meaning_bullet3);
        bullet3.setText(R.string.HENRY_SCHEIN_TC_SECOND_LAYER_THIRD_BULLET);

        // description3 and the three bullets get plain text only; just description and
        // description2 are linked further down.
        TextView description3 = (TextView) rootView.findViewById(R.id.description3);
        description3.setText(R.string.HENRY_SCHEIN_TC_SECOND_LAYER_THIRD);

        TextView description2 = (TextView) rootView.findViewById(R.id.description2);
        description2.setText(R.string.HENRY_SCHEIN_TC_SECOND_LAYER_SECOND);

        // The toolbar is set up before the title lookup, and the title view is then overwritten
        // with the partner consent title, read through the activity's resources.
        initToolbar();
        TextView titleText = (TextView) rootView.findViewById(R.id.hamburger_title);
        titleText.setText(getActivity().getResources().getString(R.string.HENRY_SCHEIN_CONSENT_TITLE));
        // Both link helpers run after their views hold their final strings, because any later
        // setText on them would discard the links.
        linkPrivacyNotice(description);
        linkPrivacyAndAgreement(description2);
        return rootView;
    }

    @Override
    public void onNavigateBack() {
        // Popping the back stack reverts the last fragment transaction, so the screen shown before
        // this one returns without the presenter being involved.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void trackMeaningPage() {
        AnalyticsTracker.trackPage("HS What Does It Mean");
    }

    @Override
    protected String getPrivacyNoticeTitle() {
        // These titles are plain strings rather than resources. The user agreement title is the
        // same tracking title PartnerOnboardingFlow passes to its web fragment.
        return "HS Privacy Notice";
    }

    @Override
    protected String getUserAgreementTitle() {
        return "HS User Agreement";
    }

    @Override
    protected String getPrivacyUrl() {
        return "https://privacy-notice.example/";
    }

    @Override
    protected String getUserAgreementUrl() {
        // The same address is hard-coded in PartnerOnboardingFlow.createUserAgreementFragment, so
        // the two must be changed together.
        return "https://user-agreement.example/";
    }

    @Override
    protected int getUserAgreementTextResId() {
        return R.string.HENRY_SCHEIN_USER_AGREEMENT;
    }

    @Override
    protected int getUserAgreementTextResIdAlt() {
        // This alternate id is the title resource that PartnerOnboardingFlow also uses for the web
        // fragment's heading.
        return R.string.HENRY_SCHEIN_USER_AGREEMENT_TITLE;
    }
}
