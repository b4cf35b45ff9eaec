/*
 * Shows a product's customer reviews in a paged list inside a nested scroll view, fetched through
 * BazaarVoiceApiCall for the product code passed as the "ctn" argument. onCreateView resets
 * paging, requests the first page and installs a scroll listener. Each success callback turns the
 * response's reviews into ProductReview rows and appends them to listReviews, the same list the
 * adapter renders; it then refreshes the empty label and hides the progress bar. Reaching the
 * bottom of the scroll requests the next page, but only while the progress bar is hidden. Under
 * the list, a terms text with a tappable link is built.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bazaarvoice.bvandroidsdk.Review;
import com.bazaarvoice.bvandroidsdk.ReviewResponse;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice.BazaarVoiceApiCall;
import com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice.ProductReviewsListener;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.platform.uid.view.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("PMD.LongVariable")
public class ProductReviewsFragment extends DigitalCareBaseFragment implements ProductReviewsListener
{

    private static final String TAG = ProductReviewsFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private List<ProductReview> listReviews;
    private ProductReviewAdapter reviewAdapter;
    private LinearLayout ccBvTrustMark;
    private TextView productReviewEmpty;
    private String mCtn;
    private ProgressBar progressBar;
    private ReviewResponse mReviewResponse;
    private BazaarVoiceApiCall bazaarVoiceApiCall;
    /**
     * offSet is the index of the first review requested and limit is the page size; totalReview is
     * the total the latest response reported. With limit 20, the second request starts at offset
     * 20.
     */
    private int offSet = 0, limit = 20, totalReview = 0;
    private NestedScrollView scrollView;
    private TextView bazaarVoiceLink;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mCtn stays null when no arguments were given, and that value is passed to every
            // review request.
            mCtn = getArguments().getString("ctn");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When the view is recreated, the field still points at the previous scroll view, so it is
        // detached from its old parent before a new layout is inflated.
        if (scrollView != null && scrollView.getParent() != null) {
            ((ViewGroup) scrollView.getParent()).removeView(scrollView);
        }
        final View view = inflater.inflate(R.layout.consumercare_product_review_fragment, container, false);
        // Paging and the row list restart on every view creation, so a recreated view fetches
        // again from offset 0 instead of appending to old rows.
        offSet = 0;
        limit = 20;
        // The list must exist before initView, because the adapter built there keeps this list,
        // and later rows reach the screen only through it.
        listReviews = new ArrayList<>();
        initView(view);
        // The bar stays visible until a success or failure callback hides it; while it is visible,
        // scrolling cannot start another page request.
        progressBar.setVisibility(View.VISIBLE);
        // The fragment registers itself as the listener, so results arrive through
        // onBazaarVoiceSuccess or onBazaarVoiceFailure.
        bazaarVoiceApiCall = new BazaarVoiceApiCall(getActivity(), this, null);
        bazaarVoiceApiCall.getBazaarVoiceReview(mCtn, offSet, limit);

        bazaarVoiceLink(bazaarVoiceLink);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height;
                // for 3000 px of content in a 1200 px viewport that is scrollY 1800. The match
                // must be exact.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (isScrollDown(layoutManager)) {
                        if (isAllFetched() && progressBar.getVisibility() != View.VISIBLE) {
                            // The next page is requested only when the last loaded row is visible
                            // and fewer rows are loaded than totalReview reported, and no page
                            // request is still showing the progress bar.
                            executeBazaarVoiceApiCall();
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Joins the terms text, a "details at" line and the link text into one spannable, then opens
     * that same link string as a URL in a Custom Tab when tapped.
     */
    private void bazaarVoiceLink(TextView bazaarVoiceLink) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.cc_bazaarVoice_Terms_And_Condition));
        spannableStringBuilder.append("\n" + getString(R.string.cc_bazaarVoice_Detail_at));
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(getString(R.string.cc_bazaarVoice_link));

        // Only the trailing link text is clickable; its start is found by counting its length back
        // from the end, so an 80-character text with a 25-character link gets a span from 55 to
        // 80.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Any exception from launching is only logged, so a tap that cannot open the page
                // leaves the screen as it was.
                try {
                    new CustomTabsIntent.Builder().build().launchUrl(getContext(), Uri.parse(getString(R.string.cc_bazaarVoice_link)));
                } catch (Exception e) {
                    DigiCareLogger.e(TAG, "Error in launching BazaarVoice content: " + e);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                // The colour comes from the theme attribute, falling back to the paint's default
                // link colour when the theme lacks it; the TypedArray is recycled after the read.
                final TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.uidHyperlinkDefaultPressedTextColor});
                ds.setColor(typedArray.getColor(0, ds.linkColor));
                typedArray.recycle();
            }
        }, spannableStringBuilder.length() - getString(R.string.cc_bazaarVoice_link).length(), spannableStringBuilder.length(), 0);
        // A transparent highlight keeps a coloured box off the tapped link, and LinkMovementMethod
        // is what routes taps to the ClickableSpan.
        bazaarVoiceLink.setHighlightColor(Color.TRANSPARENT);
        bazaarVoiceLink.setMovementMethod(LinkMovementMethod.getInstance());
        bazaarVoiceLink.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * offSet advances before the call, so successive requests start at 20, then 40 and so on with
     * limit 20.
     */
    private void executeBazaarVoiceApiCall() {
        progressBar.setVisibility(View.VISIBLE);
        offSet += limit;
        bazaarVoiceApiCall.getBazaarVoiceReview(mCtn, offSet, limit);
    }

    @Override
    public void setViewParams(final Configuration config) {
    }

    @Override
    public void onClick(final View view) {
    }

    private void initView(final View view) {
        bazaarVoiceLink = view.findViewById(R.id.cc_bazaarvoice_link);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        productReviewEmpty = view.findViewById(R.id.cc_productReview_empty_label);
        ccBvTrustMark = view.findViewById(R.id.cc_bv_trustmark);
        recyclerView = view.findViewById(R.id.recycler_view);
        scrollView = view.findViewById(R.id.cc_nestedScroll);
        // The layout manager and adapter are attached to listReviews, which onCreateView sets
        // before calling this method.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        reviewAdapter = new ProductReviewAdapter(view.getContext(), listReviews);
        recyclerView.setAdapter(reviewAdapter);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Chooses between the empty-state label and the trust mark by whether any rows are loaded;
     * both callbacks call it, so the screen always follows listReviews.
     */
    private void updateDisplayReview() {
        if (listReviews.size() > 0) {
            productReviewEmpty.setVisibility(View.GONE);
            ccBvTrustMark.setVisibility(View.VISIBLE);
        } else {
            productReviewEmpty.setVisibility(View.VISIBLE);
            ccBvTrustMark.setVisibility(View.GONE);
        }
    }

    // True while more reviews remain to be loaded.
    private boolean isAllFetched() {
        // With totalReview 45 and 40 rows loaded it returns true. A total of 0, as set when a
        // response carries no total, returns false and stops paging.
        return ((totalReview != 0) && (reviewAdapter.getItemCount() < totalReview));
    }

    private void updateReview() {
        String userName;
        String summary;
        String description;
        // Each response overwrites totalReview, so it holds the latest page's figure; a missing
        // total sets it to 0.
        if (mReviewResponse != null && mReviewResponse.getTotalResults() != null) {
            totalReview = mReviewResponse.getTotalResults();
        } else {
            totalReview = 0;
        }

        // Rows are appended, never replaced, so each page is added after the ones already shown.
        for (final Review review : mReviewResponse.getResults()) {
            // Summary and description are reset for every review so a missing title or text never
            // carries over from the previous review; a missing nickname becomes the anonymous
            // string.
            summary = "";
            description = "";
            if (review.getUserNickname() != null) {
                userName = review.getUserNickname();
            } else {
                userName = getString(R.string.dcc_anonymous);
            }
            if (review.getTitle() != null) {
                summary = review.getTitle();
            }
            if (review.getReviewText() != null) {
                description = review.getReviewText();
            }
            // Pros and Cons are looked up by name, and use duration comes from its own helper; the
            // rating is passed as text.
            final ProductReview productReview = new ProductReview(summary,
                    description,
                    review.getRating().toString(),
                    userName,
                    review.getLastModificationDate(),
                    ProductReview.getValueFor("Pros", review),
                    ProductReview.getValueFor("Cons", review),
                    ProductReview.getValueForUseDuration(review)
            );
            listReviews.add(productReview);
        }

        updateDisplayReview();
        // The whole list is redrawn because rows were added directly to the list the adapter
        // holds.
        reviewAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * True when the last loaded item is on screen: 5 children shown from position 15 of 20 items
     * gives 15 + 5 >= 20. A first position of -1, meaning nothing is visible, gives false.
     */
    private boolean isScrollDown(LinearLayoutManager layoutManager) {
        final int visibleItemCount = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        final int firstVisibleItems = layoutManager.findFirstVisibleItemPosition();
        if (((visibleItemCount + firstVisibleItems) >= totalItemCount) && (firstVisibleItems >= 0)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBazaarVoiceSuccess(final ReviewResponse reviewResponse) {
        mReviewResponse = reviewResponse;
        updateReview();
    }

    @Override
    public void onBazaarVoiceFailure(String message) {
        // On failure, the loaded rows stay; the label reflects what listReviews already holds, and
        // hiding the bar lets scrolling request again.
        updateDisplayReview();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String setPreviousPageName() {
        return null;
    }

    @Override
    public String getActionbarTitle() {
        return null;
    }
}
