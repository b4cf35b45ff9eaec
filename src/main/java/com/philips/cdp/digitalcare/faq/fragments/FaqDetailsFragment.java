/*
 * Shows one support article, either an FAQ or a tutorial, fetched by the code held in the bundle
 * arguments. onCreateView inflates the layout once, wires the text views and the image pager, then
 * starts the fetch behind a progress dialog the user cannot cancel. On success it fills the title,
 * the section text, the HTML body and the image/video pager. A null result or an error shows an
 * alert whose button pops the back stack. Clicking a pager item launches a video, and a cancelled
 * result for request 20000 tags the end of that video.
 */
package com.philips.cdp.digitalcare.faq.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.philips.cdp.digitalcare.DccTagging;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.faq.fragments.FaqListFragment.ArticleSupportType;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.cdp.digitalcare.util.DataFilter;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.cdp.digitalcare.util.ImageAdapter;
import com.philips.cdp.digitalcare.util.ImagesVideosModel;
import com.philips.cdp.digitalcare.util.LaunchIntent;
import com.philips.cdp.digitalcare.view.ProgressAlertDialog;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData;
import com.philips.platform.uid.view.widget.DotNavigationIndicator;

import java.util.ArrayList;

import support.FaqService;

public class FaqDetailsFragment extends DigitalCareBaseFragment implements VideoPlayItemClickListener {

    private static final String TAG = FaqDetailsFragment.class.getSimpleName();

    /**
     * Static, so the anonymous ClickableSpan in articleBody can log under this class's tag.
     */
    static  String getLogTag() {
        return TAG;
    }
    private ProgressAlertDialog mProgressDialog = null;
    private PRXArticleDetailsData faqRecordDetails;
    private String videoUri;
    private TextView mTitle;
    private TextView mDetailAnswer;
    /**
     * Cached root view, reused when onCreateView runs again on the same fragment instance.
     */
    private View view;
    private ViewPager mViewPager;
    private ImageAdapter mImageAdapter;
    private DotNavigationIndicator indicator;
    private ArrayList<ImagesVideosModel> listImagesVideosModel;
    private ArticleSupportType articleSupportType;
    private PrxConstants.Sector sector;

    /**
     * Holds the article body rendered by articleBody, apart from the section text shown in
     * mDetailAnswer.
     */
    private TextView lbl_detail_selectionlist;
    /**
     * Leaves articleSupportType null, which onCreate tracks as an FAQ page. The system re-creates
     * the fragment through this constructor.
     */
    public FaqDetailsFragment() {
    }

    public FaqDetailsFragment(ArticleSupportType articleSupportType) {
        this.articleSupportType = articleSupportType;
    }

    //DCC create View of fragments
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call. Later calls still run initView and a new fetch against
        // the cached layout.
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_fragment_faq_details, container, false);
        }

        initView(view);
        //DCC check the availability of data and setup data on view
        fetchFAQDetails();
        return view;
    }

    private void disableProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * The dialog is built once with the current activity and kept. It is not cancelable, so only
     * disableProgressDialog closes it. Showing is skipped when the activity is gone or finishing.
     */
    private void enableProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressAlertDialog(getActivity(), R.style.loaderTheme);
        }
        mProgressDialog.setCancelable(false);

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mProgressDialog.show();
    }

    private void fetchFAQDetails() {
        // Stays "" without arguments, but getString can still give null when the key is absent.
        String articleCode = "";
        //DCC extract the Bundle and fetch the data
        if (getArguments() != null) {
            articleCode = getArguments().getString("articleCode");
        }

        enableProgressDialog();
        FaqService faqService = FaqService.getInstance(getContext(),DigitalCareConfigManager.getInstance().getAppInfraInstance());
        // sector comes from setSector, so it must be set before the view is created. Each callback
        // returns null as the value its interface requires.
        faqService.fetchArticleDetails(articleCode,sector, prxArticleDetailsData -> {
            // Both callbacks close the progress dialog first, so it never outlives the request.
            disableProgressDialog();
            DigiCareLogger.d(TAG, "fetchFAQDetails  onSuccess");
            if (prxArticleDetailsData != null) {
                faqRecordDetails = prxArticleDetailsData;
                updateFaqData();
            } else {
                // The alert appears only while the activity is alive. Its OK button pops the back
                // stack and returns to the previous screen.
                if (getActivity() != null && !getActivity().isFinishing())
                    showAlert(getString(R.string.no_data), getString(android.R.string.ok), view -> getActivity().getSupportFragmentManager().popBackStack());

            }
            return null;

        }, prxServiceException -> {
            disableProgressDialog();
            DigiCareLogger.d(TAG, "fetchFAQDetails  onError");
            // Returns early if the activity is gone, since getString and the alert need a live
            // host.
            if (getActivity() == null || getActivity().isFinishing())
                return null;
            showAlert(getString(R.string.no_data), getString(android.R.string.ok), view -> getActivity().getSupportFragmentManager().popBackStack());

            return null;

        });

    }

    //DCC find the view components and set up the image pager
    private void initView(View view) {
        mTitle = view.findViewById(R.id.lbl_title);
        mDetailAnswer = view.findViewById(R.id.lbl_detail_answer);
        lbl_detail_selectionlist = view.findViewById(R.id.lbl_detail_selectionlist);
        mViewPager = view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.indicator);

        // Starts with an empty list so the pager and indicator have an adapter before any data
        // arrives.
        listImagesVideosModel = new ArrayList<>();
        mImageAdapter = new ImageAdapter(view.getContext(), listImagesVideosModel, this);
        mViewPager.setAdapter(mImageAdapter);
        indicator.setViewPager(mViewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null type, as left by the no-argument constructor, falls to the FAQ page name.
        if (articleSupportType != null && articleSupportType.equals(ArticleSupportType.TUTORIALS)){
            DccTagging.trackPage(":articleDetail:tutorial");
        } else {
            DccTagging.trackPage(":articleDetail:faq"); }
    }

    //DCC show the fetched article data in the view components
    private void updateFaqData() {
        if (faqRecordDetails != null) {
            if (faqRecordDetails.getArticleTitle() != null) {
                mTitle.setText(faqRecordDetails.getArticleTitle());
            }
            // Section text is set only when non-empty, so an article without sections leaves the
            // answer view as it was.
            String articleAnswer = "";
            if (faqRecordDetails.getArticleSections() != null){
                articleAnswer =  FaqDataFilter.getFaqArticleSelection(faqRecordDetails);}
            if (articleAnswer != null && articleAnswer != "") {
                mDetailAnswer.setText(articleAnswer);
            }

            if (faqRecordDetails.getArticleBody() != null) {
                articleBody(faqRecordDetails.getArticleBody(), lbl_detail_selectionlist);
            }

            // A new adapter replaces the one from initView rather than filling the old list.
            listImagesVideosModel = new ArrayList<>(DataFilter.getFaqImagesVideos(faqRecordDetails));
            mImageAdapter = new ImageAdapter(view.getContext(), listImagesVideosModel, this);
            mViewPager.setAdapter(mImageAdapter);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String setPreviousPageName() {
        // TUTORIALS.equals(null) is false, so a null type names the FAQ page, matching onCreate.
        return (ArticleSupportType.TUTORIALS.equals(articleSupportType)) ? ":articleDetail:tutorial" : ":articleDetail:faq";
    }

    //DCC methods to change on faq reponse.
    @NonNull
    @Override
    public String getActionbarTitle() {
        // Title fallback order: the fetched article title, then the "articleTitle" argument, then
        // the FAQ_KEY string.
        if (faqRecordDetails != null && faqRecordDetails.getArticleTitle() != null) {
            return faqRecordDetails.getArticleTitle();
        } else if (getArguments() != null && getArguments().getString("articleTitle") != null) {
            return getArguments().getString("articleTitle");
        }
        return getResources().getString(R.string.FAQ_KEY);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setViewParams(Configuration currentConfig) {
    }

    @Override
    public void onItemClick(Object object) {
        if (object != null && object instanceof ImagesVideosModel) {
            ImagesVideosModel mImagesVideosModel = (ImagesVideosModel) object;
            // Remembered so onActivityResult can tag which video ended.
            videoUri = mImagesVideosModel.getUrl();
            LaunchIntent.launchVideoIntent((ImagesVideosModel) object, getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tags the end of the most recently clicked video. videoUri is null if no item was clicked
        // on this instance.
        if (requestCode == 20000 && resultCode == Activity.RESULT_CANCELED) {
            DccTagging.trackActionEndVideo(videoUri);
        }
    }


    /**
     * Renders the HTML into the view and puts a ClickableSpan over each underline span found in
     * the first ten characters. The new span reuses the underline's range and flags, and its click
     * only logs. For example, an underline over characters 0 to 10 becomes clickable, while one
     * starting at 15 is left alone.
     */
    void articleBody(String articleHtml, TextView view) {
        Spanned spanned = Html.fromHtml(articleHtml, Html.FROM_HTML_MODE_COMPACT);
        /* creating the text with the spannable as source */
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);

        /* getting the underline spans in the first ten characters of the text */
        UnderlineSpan[] spanArray = strBuilder.getSpans(0, 10, UnderlineSpan.class);

        /* for all the span we are adding the click span */
        for (UnderlineSpan span : spanArray) {
            int spanStart = strBuilder.getSpanStart(span);
            int spanEnd = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            ClickableSpan myActivityLauncher = new ClickableSpan() {
                public void onClick(View view) {
                    Log.e(getLogTag(), "on click");
                }
            };
            strBuilder.setSpan(myActivityLauncher, spanStart, spanEnd, flags);
        }
        // A LinkMovementMethod is needed, or the TextView would not send touches to the
        // ClickableSpans.
        view.setText(strBuilder);
        /* to enable the click property */
        view.setLinksClickable(true);
        /* let the text view handle clicks on the spans */
        view.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Must be called before onCreateView, because fetchFAQDetails reads sector there; otherwise
     * null is passed to the service.
     */
    public void setSector(PrxConstants.Sector sector) {
        this.sector = sector;
    }

}
