/*
 * Partner welcome screen. It reuses the base welcome layout, shows the partner section in place of
 * the other one, sets the welcome text, and moves the flow on through the presenter when continue
 * is tapped.
 */
package partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.splash.DdWelcomeFragment;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class PartnerWelcomeFragment extends DdWelcomeFragment {
    public static PartnerWelcomeFragment newInstance5() {
        return new PartnerWelcomeFragment();
    }

    @Override
    public void onNavigateBack(){
        presenter.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.delta_dental_welcome_fragment, container, false);
        RelativeLayout deltaView = (RelativeLayout) view.findViewById(R.id.relativewelcomedelatadental);
        RelativeLayout hsView = (RelativeLayout) view.findViewById(R.id.relativewelcomehenryschein);
        // The layout holds two welcome sections. Only the partner section is shown, and GONE keeps
        // the other from taking space.
        deltaView.setVisibility(View.GONE);
        hsView.setVisibility(View.VISIBLE);
        TextView label = (TextView) view.findViewById(R.id.contiune_label);
        label.setText(getString(R.string.HENRY_SCHEIN_WELCOME_TEXT));

        View button = view.findViewById(R.id.btn_continue);
        button.setOnClickListener(v -> {
            // Same check as PartnerConsentFragment: proceed when PririrenUtils.checkAppForeground
            // returns true, otherwise show dialog 31, though here with null in place of the
            // fragment.
            if (PririrenUtils.checkAppForeground(getActivity())) {
                presenter.proceed(getActivity());
            } else {
                presenter.showDialog(31, null);
            }
        });
        return view;
    }

    @Override
    protected void trackWelcomeScreen() {
        AnalyticsTracker.trackPage("HS Welcome");
    }
}
