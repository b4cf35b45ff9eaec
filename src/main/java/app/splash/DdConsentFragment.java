/*
 * Shows the consent screen. It inflates the consent layout, sets up the toolbar with a fixed
 * title, turns two phrases in the details text into tappable links and wires the accept button.
 * Accepting goes through the presenter only while checkAppForeground holds. Otherwise the
 * presenter shows dialog 31 with this fragment as listener, and that dialog's positive button pops
 * the back stack. Each resume and each link tap sends an analytics event.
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
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

import app.dialog2.DialogClickListener;

public class DdConsentFragment extends DdBaseFragment implements View.OnClickListener, DialogClickListener {

    public static DdConsentFragment newInstance() {
        return new DdConsentFragment();
    }

    @Override
    public void onClick(View v) {

    }

    private void onAgreeClicked() {
        if (PririrenUtils.checkAppForeground(getActivity())) {
            AnalyticsTracker.trackAction("sendData", "specialEvents", "agreedForDeltaDental");
            presenter.proceed(getActivity());
        } else {
            // Passing this fragment as listener sends the dialog's positive button to
            // onPositiveButtonClick.
            presenter.showDialog(31, DdConsentFragment.this);
        }
    }

    @Override
    protected void setTitleView(TextView titleView) {
        titleView.setText(getActivity().getResources().getString(R.string.DELTA_DENTAL_TC_TITLE));
    }

    /**
     * Protected so that a subclass can change the phrase that becomes the user agreement link.
     */
    protected String getUserAgreementText() {
        return getResources().getString(R.string.DELTA_DENTAL_USER_AGREEMENT);
    }

    /**
     * The view's text must already contain both phrases. SpanHelper.setSpanOnFirst gets the plain
     * text to search and the spannable to mark, so the positions match because both come from the
     * same text.
     */
    protected void applyLinks(TextView presentTextView) {
        String presentText = presentTextView.getText().toString();
        String userAgreementText = getUserAgreementText();
        String whatDoesThisMeanText = getResources().getString(R.string.ONBG_WHAT_DOES_THIS_MEAN);
        // Built from the view's CharSequence, so any styling already present is kept, while
        // presentText is the plain copy used for searching.
        SpannableString spannableString = new SpannableString(presentTextView.getText());

        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                trackUserAgreementClick();
                presenter.showUserAgreement(getActivity());
            }
        };

        ClickableSpan whatDoesThisMeanClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                trackWhatDoesThisMeanClick();
                presenter.showInsuranceFragment(getActivity());
            }
        };

        SpanHelper.setSpanOnFirst(spannableString, presentText, userAgreementText, userAgreementClick);
        SpanHelper.setSpanOnFirst(spannableString, presentText, whatDoesThisMeanText, whatDoesThisMeanClick);

        presentTextView.setText(spannableString);
        // LinkMovementMethod is what lets ClickableSpans react to taps; without it the links would
        // show but do nothing.
        presentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a colored box from flashing over a link when it is tapped.
        presentTextView.setHighlightColor(Color.TRANSPARENT);
    }

    protected void trackUserAgreementClick() {
        String pageName = "deltaDentalUserAgreementLinkClick";
        AnalyticsTracker.trackAction("sendData", "specialEvents", pageName);
    }

    protected void trackWhatDoesThisMeanClick() {
        String pageName = "deltaDentalWhatDoesThisMean";
        AnalyticsTracker.trackAction("sendData", "specialEvents", pageName);
    }

    protected void trackConsentScreen() {
        String pageName = "deltaDentalConsentScreen";
        AnalyticsTracker.trackPage(pageName);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the view is built so that the base class's onStart finds it;
        // trackConsentScreen also tracks a page separately on every resume.
        setPageName("DeltaDental Agree Continue");
        rootView = inflater.inflate(R.layout.dd_consent_fragment, container, false);
        setupToolbar();
        rootView.findViewById(R.id.accept_continue_btn).setOnClickListener(view -> onAgreeClicked());
        TextView deltaDentalTextView = rootView.findViewById(R.id.text_details);
        applyLinks(deltaDentalTextView);
        return rootView;
    }

    @Override
    public void onPositiveButtonClick() {
        // The positive button of the background dialog leaves this screen by popping the back
        // stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackConsentScreen();
    }
}
