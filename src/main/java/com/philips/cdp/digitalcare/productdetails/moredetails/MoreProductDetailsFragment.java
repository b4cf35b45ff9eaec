/*
 * Shows a product detail screen made of a header (name, CTN, rating, site link), an image and
 * video pager, and four tabs backed by TabPagerAdapter. onCreateView inflates the layout once,
 * initView wires views to an empty image adapter, and requestPRXProductDetailsData shows a
 * progress dialog and asks PrxWrapper for data. The response callback stores the lists, fills the
 * header, starts a Bazaar Voice ratings request, and builds the tab adapter. The dialog closes
 * when the response has no data or when the ratings call succeeds or fails. Asset taps come back
 * through onItemClick, which opens an external video player or an image dialog.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bazaarvoice.bvandroidsdk.BulkRatingsResponse;
import com.bazaarvoice.bvandroidsdk.ConversationsException;
import com.google.android.material.tabs.TabLayout;
import com.philips.cdp.digitalcare.DccTagging;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.digitalcare.listeners.PrxProductDetailsViewListener;
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.cdp.digitalcare.productdetails.ProductImageViewFragment;
import com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice.BazaarVoiceApiCall;
import com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice.ProductBulkRatingsResponseListener;
import com.philips.cdp.digitalcare.prx.PrxWrapper;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.cdp.digitalcare.view.ProgressAlertDialog;
import com.philips.cdp.prxclient.datamodels.Disclaimer.Disclaimer;
import com.philips.cdp.prxclient.datamodels.assets.Asset;
import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;
import com.philips.cdp.prxclient.datamodels.summary.Data;
import com.philips.platform.uid.view.widget.DotNavigationIndicator;
import com.philips.platform.uid.view.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This fragment is used to load product details on consumers side. This fragment contains tabs
 * for info, features, specifications and reviews.
 */

public class MoreProductDetailsFragment extends DigitalCareBaseFragment implements  TabLayout.OnTabSelectedListener, VideoPlayItemClickListener,ProductBulkRatingsResponseListener {

    private static final String TAG = MoreProductDetailsFragment.class.getSimpleName();

    private TabLayout tabLayout;
    /**
     * Pages the four tab contents; mViewPager is a separate pager that shows product images.
     */
    private ViewPager viewPager;

    /**
     * The lists stay null until a non-empty list arrives, and they are passed to TabPagerAdapter
     * as they are, so that adapter can receive null.
     */
    private ArrayList<CsChapterItem> listCsChapterItem;

    private List<Disclaimer> listDisclaimer;
    private Context mContext;

    private TextView mProductName;
    private TextView mCtn;
    private TextView mRatingLabel;
    private RatingBar mRatingBar;
    private TextView mReview;
    private TextView mNoProductFound;
    private ViewPager mViewPager;
    private ImageAdapter mImageAdapter;
    private ArrayList<Asset> mAsset;
    /**
     * Remembered between starting a video and onActivityResult, so the end event is tagged with
     * the same URI.
     */
    private String videoUri;
    private DotNavigationIndicator indicator;
    private ProgressAlertDialog mProgressDialog = null;
    private RelativeLayout detailsParentLayout;
    private RelativeLayout mParentContentLayout;

    private TextView mVisitProductSite;

    /**
     * PRX summary, assigned only when a response carries data; the site link click and the image
     * dialog read it later.
     */
    private Data data;

    private BazaarVoiceApiCall bazaarVoiceApiCall;
    private ArrayList<ConsumerCareFeatureItem> listConsumerCareFeatureItem;
    /**
     * The cached root lets onCreateView return the same view on later calls without inflating
     * again or requesting data a second time.
     */
    private View view;
    private String imgUri;

    public View getTabView() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v;
        // Inflated with no parent so it can be attached later as a tab's custom view.
        v = mInflater.inflate(R.layout.consumercare_design_layout_tab_text, null);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DccTagging.trackPage(":productdetails");
    }

    @Override
    public String getActionbarTitle() {
        return getResources().getString(R.string.dcc_product_details_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        DigiCareLogger.v(TAG, "MoreProductDetailsScreen Launched");
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_fragment_more_product_details, container, false);
            initView(view);
            requestPRXProductDetailsData();
        }
        return view;
    }

    /**
     * Adds the tabs in the order info, features, specs, reviews. Tab index i maps to pager page i
     * through onTabSelected, and setUpTab takes the page count from getTabCount, which is 4.
     */
    private void createTabs() {
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.dcc_info));
        tabTitles.add(getResources().getString(R.string.dcc_features));
        tabTitles.add(getResources().getString(R.string.dcc_specs));
        tabTitles.add(getResources().getString(R.string.dcc_reviews));
        for (String tabTitle : tabTitles) {
            View tabCustom = getTabView();
            TextView tv_custom = (TextView) tabCustom.findViewById(R.id.tv_custom);
            tv_custom.setText(tabTitle);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabCustom);
            tabLayout.addTab(tab);
        }
    }

    private void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (DotNavigationIndicator) view.findViewById(R.id.indicator);
        mProductName = (TextView) view.findViewById(R.id.cc_retailerItem_productName_label);
        mRatingLabel = (TextView) view.findViewById(R.id.cc_rating_label);
        mRatingBar = (RatingBar) view.findViewById(R.id.cc_detail_rating);
        mReview = (TextView) view.findViewById(R.id.cc_review_label);
        mCtn = (TextView) view.findViewById(R.id.cc_retailerItem_ctn_label);
        mNoProductFound = (TextView) view.findViewById(R.id.cc_productDetails_emptyText_label);
        detailsParentLayout = (RelativeLayout) view.findViewById(R.id.details_parent_layout);

        mParentContentLayout = (RelativeLayout) view.findViewById(R.id.rl_parent_content);
        mVisitProductSite = (TextView) view.findViewById(R.id.cc_visit_product_site);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs_main);
        // createTabs needs tabLayout, so it must run after the lookup above.
        createTabs();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_main);

        // Starts with an empty list so the pager and dot indicator are wired before any data
        // exists; assetDataSet later swaps in a new adapter.
        mAsset = new ArrayList<>();
        // onAttach runs before onCreateView, so mContext is already set here.
        mImageAdapter = new ImageAdapter(mContext, mAsset, this);
        mViewPager.setAdapter(mImageAdapter);
        indicator.setViewPager(mViewPager);
        // The content stays hidden until the PRX response arrives with data.
        mParentContentLayout.setVisibility(View.GONE);

    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    private void requestPRXProductDetailsData() {
        startProgressDialog();
        PrxWrapper prxWrapper = new PrxWrapper(getActivity(), new PrxProductDetailsViewListener() {
            @Override
            public void onResponseReceived(Data data, List<Disclaimer> disclaimer, List<CsChapterItem> atomSpecifications,
                                           ArrayList<ConsumerCareFeatureItem> features, List<Asset> imageVideo) {
                // The progress dialog is not closed on this branch; it stays up until the ratings
                // callback started in summaryProductDataSet.
                if (data != null) {
                    mParentContentLayout.setVisibility(View.VISIBLE);
                    mNoProductFound.setVisibility(View.GONE);
                    detailsParentLayout.setVisibility(View.VISIBLE);
                    MoreProductDetailsFragment.this.data = data;
                    summaryProductDataSet();
                    // Disclaimers are kept only when non-empty; otherwise listDisclaimer keeps its
                    // earlier value, which is null on the first response.
                    if (disclaimer != null && disclaimer.size() > 0) {
                        listDisclaimer = disclaimer;
                    }
                    assetDataSet(imageVideo);
                    featuresDataSet(features);
                    specificationDataSet(atomSpecifications);
                    // Must run after the data-set calls, because TabPagerAdapter takes the field
                    // values current at construction.
                    setUpTab();
                } else {
                    closeProgressDialog();
                    mParentContentLayout.setVisibility(View.GONE);
                    mNoProductFound.setVisibility(View.VISIBLE);
                    detailsParentLayout.setVisibility(View.GONE);
                }
            }
        });
        prxWrapper.executeProductDetailsRequests();
    }

    /**
     * The page-change listener moves the tab indicator when the user swipes, and onTabSelected
     * moves the pager when a tab is tapped, which keeps the two in step.
     */
    private void setUpTab() {
        final TabPagerAdapter adapter = new TabPagerAdapter
                (getChildFragmentManager(), data, getDisclaimer(), listCsChapterItem, listConsumerCareFeatureItem, tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

    }

    /**
     * Method to pass assets to the viewpager.
     */
    private void assetDataSet(List<Asset> imageVideo) {
        // Null or empty input leaves the empty adapter from initView in place. Otherwise the
        // assets go into a new list and a fresh adapter is set, instead of changing the old
        // adapter's list.
        if (imageVideo != null && imageVideo.size() > 0) {
            mAsset = new ArrayList<Asset>(imageVideo);
            mImageAdapter = new ImageAdapter(mContext, mAsset, this);
            mViewPager.setAdapter(mImageAdapter);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Method to pass features to the page adapter.
     */
    private void featuresDataSet(ArrayList<ConsumerCareFeatureItem> features) {
        if (features != null && features.size() > 0) {
            listConsumerCareFeatureItem = features;
        }
    }

    /**
     * Method to pass Specification to the page adapter.
     */
    private void specificationDataSet(List<CsChapterItem> atomSpecifications) {
        if (atomSpecifications != null && atomSpecifications.size() > 0) {
            // The cast requires the PRX list to be an ArrayList; any other List type throws
            // ClassCastException here.
            listCsChapterItem = (ArrayList<CsChapterItem>) atomSpecifications;
        }
    }

    /**
     * Method to pass Summary Details to the page adapter.
     */
    private void summaryProductDataSet() {
        // The ratings request starts before the header is filled, and its success or failure
        // callback closes the progress dialog. requireNonNull throws NullPointerException when the
        // CTN is null, and then none of the header is set.
        bazaarVoiceApiCall = new BazaarVoiceApiCall(getActivity(), null, this);
        bazaarVoiceApiCall.getBazaarVoiceRatings(Objects.requireNonNull(data.getCtn()));

        if (null != data.getProductTitle()) {
            mProductName.setText(data.getProductTitle());
        }
        if (null != data.getCtn()) {
            mCtn.setText(data.getCtn());
        }
        // The link appears only when both domain and product URL are non-empty. INVISIBLE keeps
        // the link's space in the layout.
        if (data.getDomain() != null && !data.getDomain().isEmpty() && data.getProductURL() != null && !data.getProductURL().isEmpty()) {
            mVisitProductSite.setVisibility(View.VISIBLE);
            productSiteLink();
        } else {
            mVisitProductSite.setVisibility(View.INVISIBLE);
        }
    }

    private void productSiteLink() {
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(getString(R.string.dcc_productInformationOnWebsite));
        ClickableSpan clickableSpanSite = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    CustomTabsIntent defaultTab = new CustomTabsIntent.Builder().build();
                    Uri uri = null;
                    // The link is the domain and the product path joined with no separator added
                    // between them.
                    uri = Uri.parse(data.getDomain() + data.getProductURL());
                    defaultTab.launchUrl(getContext(), uri);
                    DccTagging.trackExitLink(uri.toString());
                } catch (Exception e) {
                    DigiCareLogger.e(TAG, "Error in launching Product site: " + e.getMessage());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                // The colour comes from a theme attribute and falls back to the paint's linkColor
                // when the theme does not define it; recycle releases the TypedArray.
                TypedArray typedArray = mContext.obtainStyledAttributes(new int[]{R.attr.uidHyperlinkDefaultPressedTextColor});
                ds.setColor(typedArray.getColor(0, ds.linkColor));
                typedArray.recycle();
            }
        };
        // The builder holds only this string, so the span covers all of it; for a 30-character
        // string the start is 30 - 30 = 0 and the end is 30.
        str.setSpan(clickableSpanSite, str.length() - getString(R.string.dcc_productInformationOnWebsite).length(), str.length(), 0);
        mVisitProductSite.setHighlightColor(Color.TRANSPARENT);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the pressed background.
        mVisitProductSite.setMovementMethod(LinkMovementMethod.getInstance());
        mVisitProductSite.setText(str, TextView.BufferType.SPANNABLE);

    }

    @Override
    public void setViewParams(Configuration currentConfig) {

    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Tab positions match pager pages one to one, as set up in createTabs.
        viewPager.setCurrentItem(tab.getPosition());
        DccTagging.trackProductTabsClick(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(Object object) {
        // Assets with a null extension, and objects that are not Assets, are ignored. mp4 assets
        // open an external player; any other extension opens the image dialog.
        if (null != object && object instanceof Asset) {
            Asset asset = (Asset) object;
            if (null != asset.getExtension() && asset.getExtension().equalsIgnoreCase("mp4")) {
                videoUri = asset.getAsset();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(videoUri), "video/mp4");
                    // The request code 20000 is what onActivityResult checks to tag the video end.
                    startActivityForResult(intent, 20000);
                    DccTagging.trackActionStartVideo(videoUri);
                } catch (Exception ex) {
                    DigiCareLogger.d(TAG, "Cannot play the video :" + ex.getMessage());
                }
            } else if (null != asset.getExtension()) {
                imgUri = asset.getAsset();
                DialogFragment dialog = ProductImageViewFragment.newInstance(imgUri, data.getProductTitle());
                try{
                // An IllegalArgumentException from show is logged and the dialog is not shown.
                dialog.show(getFragmentManager(), "digitalcare");
             }catch (IllegalArgumentException E){
                DigiCareLogger.e(TAG,E.getMessage());}

            }
        }
    }

    @Override
    public String setPreviousPageName() {
        return ":productdetails";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DigiCareLogger.d(TAG, " got onActivityResult " + requestCode + " " + resultCode);
        // A resultCode of 0 equals Activity.RESULT_CANCELED. Both a cancelled and an OK result tag
        // the video end; any other result code is ignored.
        if (requestCode == 20000 && resultCode == 0) {
            DccTagging.trackActionEndVideo(videoUri);
        } else if (requestCode == 20000 && resultCode == Activity.RESULT_OK) {
            DccTagging.trackActionEndVideo(videoUri);
        }
    }

    private void closeProgressDialog() {
        // Cancels only when the dialog is showing and the activity is not finishing. Resetting it
        // to null makes the next startProgressDialog create a fresh dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !getActivity().isFinishing()) {
            try {
                mProgressDialog.cancel();
                mProgressDialog = null;

            } catch (IllegalArgumentException e) {
                DigiCareLogger.e(TAG, "Progress Dialog got IllegalArgumentException");
            }
        }
    }

    private void startProgressDialog() {
        // An existing dialog is reused. It is made non-cancelable so the user cannot dismiss it
        // while loading, and it is not shown if the activity is finishing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressAlertDialog(getActivity(), R.style.loaderTheme);
        }
        mProgressDialog.setCancelable(false);
        if (!getActivity().isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onBazaarVoiceSuccess(BulkRatingsResponse response) {
        closeProgressDialog();
        // Only the first result is used. "%.01f" rounds to one decimal in the default locale, so
        // 4.2857 becomes "4.3", or "4,3" where a comma is the decimal mark. The review label reads
        // like "( 12 Reviews)".
        if (null != response && null != response.getResults() && !response.getResults().isEmpty()) {
            mRatingLabel.setText(String.format("%.01f", response.getResults().get(0).getProductStatistics().getReviewStatistics().getAverageOverallRating()));
            mReview.setText("( " + response.getResults().get(0).getProductStatistics().getReviewStatistics().getTotalReviewCount() + " " + getResources().getString(R.string.dcc_reviews) + ")");
            mRatingBar.setRating((float) response.getResults().get(0).getProductStatistics().getReviewStatistics().getAverageOverallRating());
        }

    }

    @Override
    public void onBazaarVoiceFailure(ConversationsException e) {
        // A failure only closes the dialog, so the rating views keep their layout defaults.
        closeProgressDialog();
    }

    /**
     * Joins every disclaimer text, each followed by the platform line separator, so ["A","B"]
     * gives "A\nB\n" on Android. Returns null when there are no disclaimers.
     */
    private String getDisclaimer()
    {
        String disclaimer = null;
        if(listDisclaimer != null  && listDisclaimer.size() > 0){
            StringBuilder builder = new StringBuilder();
            for(int i = 0 ; i < listDisclaimer.size();i++){
                builder.append(listDisclaimer.get(i).getDisclaimerText());
                builder.append(System.getProperty("line.separator"));
            }
            disclaimer =  builder.toString();
        }
        return disclaimer;
    }

}
