/*
 * Shows a welcome screen whose continue button goes through the presenter while the app is in the
 * foreground, and otherwise asks the presenter for dialog 31 with no listener. The screen is
 * tracked on each resume, and the presenter is cleared on detach.
 */
package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class DdWelcomeFragment extends DdBaseFragment {

    public static DdWelcomeFragment newInstance() {
        return new DdWelcomeFragment();
    }

    protected void trackWelcomeScreen() {
        String pageName = "deltaDentalWelcomeScreen";
        AnalyticsTracker.trackPage(pageName);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into a local variable, so the inherited rootView field stays unset for this
        // screen.
        View rootView = inflater.inflate(R.layout.delta_dental_welcome_fragment, container, false);
        rootView.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (PririrenUtils.checkAppForeground(getActivity())) {
                presenter.proceed(getActivity());
            } else {
                presenter.showDialog(31, null);

            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackWelcomeScreen();
    }
}
