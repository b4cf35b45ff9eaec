/*
 * Base fragment for the screens in this package. When attached, it takes the shared presenter from
 * the host activity. It builds a custom toolbar whose back icon runs onNavigateBack, which goes to
 * the presenter unless a subclass overrides it. It also tracks a page view on each start, provided
 * a page name has been set. Subclasses inflate rootView before calling setupToolbar and can
 * override setTitleView to fill in the title.
 */
package app.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class DdBaseFragment extends Fragment {
    /**
     * Set in onAttach from the host activity and null before that.
     */
    protected DeltaDentalPresenter presenter;
    protected View rootView;

    private String pageName;

    private void onBackClicked(View view) {
        onNavigateBack();
    }

    /**
     * Needs rootView already inflated and a host that is an AppCompatActivity, because the cast
     * and the findViewById calls run before any null check.
     */
    protected void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setCustomView(R.layout.pririren_action_bar_title);
        ImageView hamburgerIcon = rootView.findViewById(R.id.hamburger_menu_icon);
        hamburgerIcon.setImageResource(R.drawable.btn_web_bar_back_up);
        rootView.findViewById(R.id.hamburger_back).setVisibility(View.GONE);
        hamburgerIcon.setVisibility(View.VISIBLE);
        hamburgerIcon.setPaddingRelative(10, 10, 30, 10);
        TextView titleView = rootView.findViewById(R.id.hamburger_title);
        titleView.setPaddingRelative(4, 20, 4, 20);
        // Hook for subclasses; the base version leaves the title as the layout has it.
        setTitleView(titleView);

        hamburgerIcon.setOnClickListener(v -> DdBaseFragment.this.onBackClicked(v));
        // The built-in title and up button are switched off so that only the custom view shows.
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }
    }

    public void onNavigateBack() {
        presenter.navigateBack();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    protected void setTitleView(TextView titleView) {
        // no op
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot hand out a presenter, rather than later on
        // first use.
        if (context instanceof DeltaDentalPresenterProvider) {
            presenter = ((DeltaDentalPresenterProvider) context).getPresenter();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DdPresenterProvider");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracking happens only if setPageName was called before start.
        if (pageName != null) {
            AnalyticsTracker.trackPage(pageName);
        }
    }
}
