/*
 * Shows a web page in a WebView, set up through arguments written by newInstance: the URL, a
 * title, a flag and a name used for analytics. Back pops the fragment back stack instead of going
 * through the presenter. The toolbar starts with the given title. When the flag is false, the
 * page's own title replaces it once loading finishes.
 */
package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;

public class DdWebFragment extends DdBaseFragment {

    /**
     * When true, the title from the arguments stays after the page loads.
     */
    boolean overridePageTitleFlag;
    private String pageTitleOverride;
    /**
     * Separate from the base class's private field of the same name; here it holds the toolbar
     * title text.
     */
    private String pageName;

    public static DdWebFragment newInstance(String url, String pageName, boolean overrideStatus, String pageTitleOverride) {
        DdWebFragment agreement = new DdWebFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("PAGE_NAME", pageName);
        args.putBoolean("OVERRIDE_PAGE_TITLE", overrideStatus);
        args.putString("PAGE_TITLE_OVERRIDE",pageTitleOverride);
        agreement.setArguments(args);
        return agreement;
    }

    @Override
    public void onNavigateBack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void setTitleView(TextView titleView) {
        titleView.setText(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackPage(pageTitleOverride);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddweb_agrement, container, false);
        Bundle bundle=getArguments();
        String loadUrl = bundle.getString("URL");
        pageName=bundle.getString("PAGE_NAME");
        overridePageTitleFlag=bundle.getBoolean("OVERRIDE_PAGE_TITLE");
        pageTitleOverride=bundle.getString("PAGE_TITLE_OVERRIDE");
        // The override string is what the base class tracks on start, and onResume tracks it again
        // on every resume.
        setPageName(pageTitleOverride);
        // pageName must be read from the arguments before this call, because setupToolbar calls
        // setTitleView.
        setupToolbar();
        WebView webView = rootView.findViewById(R.id.webview);
        webView.loadUrl(loadUrl);
        final TextView titleView = rootView.findViewById(R.id.hamburger_title);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView wv,String title) {
                if(!overridePageTitleFlag){
                    titleView.setText(wv.getTitle());
                }
            }
        });
        return rootView;
    }
}
