/*
 * Builds the "what does this mean" consent screen in onCreateView. That method inflates the
 * layout, sets both description texts and the toolbar title, then wires the links. Linking has to
 * come after the texts are set, because linkPrivacyAndAgreement searches the text the view holds
 * at that moment. Titles, URLs, text ids and the tracked page name all come from protected
 * getters, so a subclass can reuse the whole screen with other values. Both links open through the
 * presenter's showFragment, which places a DdWebFragment on top of this screen.
 */
package app.splash;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.SpanHelper;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

/**
 * Second layer of the partner consent ("what does this mean"): the consent explained, with links
 * to the privacy notice and the user agreement, which open in the flow's web screen.
 */
public class ConsentMeaningFragment extends DdBaseFragment {

    public static ConsentMeaningFragment newInstance() {
        return new ConsentMeaningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be stored in rootView before the finds below run, since every lookup goes
        // through it.
        rootView = inflater.inflate(R.layout.dd_consent_meaning_layout, container, false);
        TextView description = rootView.findViewById(R.id.description);
        description.setText(R.string.DELTA_DENTAL_CONSENT_HELP_TEXT);
        TextView description2 = rootView.findViewById(R.id.description2);
        description2.setText(R.string.DELTA_DENTAL_CONSENT_TEXT);
        initToolbar();
        TextView titleText = rootView.findViewById(R.id.hamburger_title);
        // The title uses the same string resource that getUserAgreementTextResIdAlt returns as the
        // second choice for the agreement link.
        titleText.setText(getActivity().getResources().getString(R.string.DELTA_DENTAL_TC_TITLE));
        linkPrivacyNotice(description);
        linkPrivacyAndAgreement(description2);
        return rootView;
    }

    @Override
    public void onNavigateBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking runs on every resume, so returning from a web page counts the page again.
        trackMeaningPage();
    }

    protected void initToolbar() {
        setupToolbar();
    }

    /** The whole text opens the privacy notice. */
    protected void linkPrivacyNotice(TextView textView) {
        // The listener sits on the whole view rather than on a span, so no movement method is
        // needed here.
        textView.setOnClickListener(v -> openPage(getPrivacyUrl(), getPrivacyNoticeTitle()));
    }

    /** The user agreement's name, where the text holds it, opens the user agreement. */
    protected void linkPrivacyAndAgreement(TextView textView) {
        // The plain String is used only to search for the agreement's name. The SpannableString is
        // built from the view's own CharSequence, so any styling the text already had is kept.
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(textView.getText());
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPage(getUserAgreementUrl(), getUserAgreementTitle());
            }
        };
        // The agreement name is looked up first. If the text does not hold it, the alternative
        // title string is tried instead. For example, a text that holds only the title string gets
        // its link on that title.
        String agreementText = getString(getUserAgreementTextResId());
        if (!text.contains(agreementText)) {
            agreementText = getString(getUserAgreementTextResIdAlt());
        }
        // When neither string occurs, no span is set. The text is still set back and nothing in it
        // reacts to taps.
        if (text.contains(agreementText)) {
            SpanHelper.setSpanOnFirst(spannableString, text, agreementText, agreementClick);
        }
        textView.setText(spannableString);
        // A ClickableSpan only gets taps once the TextView has a LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The transparent highlight stops a coloured box from flashing over the link when it is
        // pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private void openPage(String url, String title) {
        // The title is passed both as the second and the fourth argument.
        presenter.showFragment(getActivity(), DdWebFragment.newInstance(url, title, true, title));
    }

    protected void trackMeaningPage() {
        AnalyticsTracker.trackPage("deltaDentalWhatDoesItMean");
    }

    protected String getPrivacyNoticeTitle() {
        return "DD Privacy Notice";
    }

    protected String getUserAgreementTitle() {
        return "DD User Agreement";
    }

    protected String getPrivacyUrl() {
        return "https://www.insurer.example/dental/PrivacyNotice.html";
    }

    protected String getUserAgreementUrl() {
        return "https://www.insurer.example/dental/UserAgreement.html";
    }

    protected int getUserAgreementTextResId() {
        return R.string.DELTA_DENTAL_USER_AGREEMENT;
    }

    protected int getUserAgreementTextResIdAlt() {
        // The same resource serves as the toolbar title in onCreateView.
        return R.string.DELTA_DENTAL_TC_TITLE;
    }
}
