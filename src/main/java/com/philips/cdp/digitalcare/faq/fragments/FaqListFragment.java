/*
 * Shows the FAQ or tutorial articles for the product held in DigitalCareConfigManager's product
 * details, filters them by a search box and opens one article or the product's details on tap.
 * onCreateView inflates the layout once, then initView fills the product header and calls
 * requestFAQList, which shows a progress dialog and sends one FaqService request chosen by
 * articleSupportType. The success or error callback closes the dialog and either builds the list
 * through updateFAQListData or shows a "no support" alert. The list adapter, the FAQFilter and the
 * header title share one list, and an adapter observer keeps the header count in step after full
 * data changes.
 */
package com.philips.cdp.digitalcare.faq.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.digitalcare.DccTagging;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.faq.FAQFilter;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.digitalcare.productdetails.model.ViewProductDetailsModel;
import com.philips.cdp.digitalcare.productdetails.moredetails.MoreProductDetailsFragment;
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType;
import com.philips.cdp.digitalcare.util.CommonRecyclerViewAdapter;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.cdp.digitalcare.util.Utils;
import com.philips.cdp.digitalcare.view.ProgressAlertDialog;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem;
import com.philips.platform.postpurchasecaresdk.error.PPCError;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RecyclerViewSeparatorItemDecoration;
import com.philips.platform.uid.view.widget.SearchBox;

import java.util.List;

import com.philips.cdp.digitalcare.util.NetworkImageLoader;

import support.FaqService;

public class FaqListFragment extends DigitalCareBaseFragment {

    /**
     * Log tag; the key below stores articleSupportType in the arguments bundle.
     */
    private static final String TAG = FaqListFragment.class.getSimpleName();
    private static final String ARTICLE_SUPPORT_TYPE = "articleSupportType";

    private ProgressAlertDialog mProgressDialog;
    /**
     * Cached root view: onCreateView inflates and loads only while this is null, so a later call
     * returns the same view without fetching again.
     */
    private View view = null;
    /**
     * Stays null until the first non-empty list arrives, so search input typed before then is
     * ignored.
     */
    private FAQFilter faqFilter;
    private CommonRecyclerViewAdapter<PRXRichTextItem> questingListAdapter;
    private AppCompatAutoCompleteTextView mSearchTextView;
    private Label faqTitle;
    /**
     * Set by the one-argument constructor and read back from the arguments in onCreate.
     */
    private FaqListFragment.ArticleSupportType articleSupportType;

    /**
     * Used when the system re-creates the fragment. onCreate calls requireArguments, which throws
     * IllegalStateException if no arguments were ever set, so creating the fragment directly
     * through this constructor fails.
     */
    public FaqListFragment() {

    }

    /**
     * articleSupportType must not be null, because every equals call in this class dereferences
     * it. It is kept in the arguments, so a fragment the system re-creates through the
     * no-argument constructor gets it back in onCreate.
     */
    public FaqListFragment(FaqListFragment.ArticleSupportType articleSupportType) {
     this.articleSupportType = articleSupportType;
     Bundle arguments = new Bundle();
     arguments.putSerializable(ARTICLE_SUPPORT_TYPE, articleSupportType);
     setArguments(arguments);
    }

    /**
     * Selects the service call, the titles, the search hint and the analytics names used
     * throughout the class.
     */
    public enum ArticleSupportType {
        FAQ,
        TUTORIALS
    }

    /**
     * RecyclerView calls onChanged only for whole-data notifications such as notifyDataSetChanged,
     * not for range updates. It then sets the header count to the adapter's current item count. It
     * is registered in updateFAQListData and unregistered in onDestroy.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateFAQTitle(questingListAdapter.getItemCount());
        }
    };

    /**
     * Hides the soft keyboard for whichever view has focus. Any exception, such as getActivity()
     * returning null after detach, is logged at verbose level and not rethrown.
     */
    private void closeKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            DigiCareLogger.v(TAG, "Closing key board failed - " + e);
        }
    }

    /**
     * Safe to call before the dialog exists; the success and error callbacks both rely on this.
     */
    private void disableProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * The callbacks return null because their type needs a return value; this class does not use
     * it. A list is shown only while the fragment is attached. A null or empty list is handled
     * like an error.
     */
    private void fetchFAQList(final PrxConstants.Sector sector, final PrxConstants.Catalog catalog, final String ctn) {
        FaqService.create(getContext(), DigitalCareConfigManager.getInstance().getAppInfraInstance())
                .fetchFaqList(sector, catalog, ctn, (List<PRXRichTextItem> faqList) -> {
            disableProgressDialog();
            DigiCareLogger.d(TAG, "fetchFAQList  onSuccess");
            if (faqList != null && !faqList.isEmpty()) {
                DigiCareLogger.d(TAG, "fetchFAQList faq list size : " + faqList.size());
                // The list needs an attached context, and the user may have left before the reply
                // arrived.
                if (isAdded()) {
                    updateFAQListData(faqList, sector);
                }
            } else {
                // The alert is shown only when an activity is present and not finishing, so
                // nothing is shown on a closing screen.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showAlert(getString(R.string.NO_SUPPORT_KEY));
                }
            }
            return null;
        }, (PPCError error) -> {
            // The failure path closes the dialog just like success and does not retry; the user
            // only sees the alert.
            disableProgressDialog();
            DigiCareLogger.d(TAG, "fetchFAQList  onError");
            if (getActivity() != null && !getActivity().isFinishing()) {
                showAlert(getString(R.string.NO_SUPPORT_KEY));
            }
            return null;
        });
    }

    /**
     * Same flow as fetchFAQList, but it asks for tutorials. The result goes through the same
     * updateFAQListData, so the list, filter and detail navigation behave the same way.
     */
    private void fetchTutorialList(final PrxConstants.Sector sector, final PrxConstants.Catalog catalog, final String ctn) {
        FaqService.create(getContext(), DigitalCareConfigManager.getInstance().getAppInfraInstance())
                .fetchTutorialList(sector, catalog, ctn, (List<PRXRichTextItem> faqList) -> {
            disableProgressDialog();
            DigiCareLogger.d(TAG, "fetchTutorialList  onSuccess");
            if (faqList != null && !faqList.isEmpty()) {
                DigiCareLogger.d(TAG, "fetchTutorialList faq list size : " + faqList.size());
                if (isAdded()) {
                    updateFAQListData(faqList, sector);
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showAlert(getString(R.string.NO_SUPPORT_KEY));
                }
            }
            return null;
        }, (PPCError error) -> {
            disableProgressDialog();
            DigiCareLogger.d(TAG, "fetchTutorialList  onError");
            if (getActivity() != null && !getActivity().isFinishing()) {
                showAlert(getString(R.string.NO_SUPPORT_KEY));
            }
            return null;
        });
    }

    /**
     * The dialog is created once and reused. If the activity is gone or finishing, the method
     * returns without showing it.
     */
    private void enableProgressDialog() {
        if (null == mProgressDialog)
            mProgressDialog = new ProgressAlertDialog(getActivity(), R.style.loaderTheme);

        mProgressDialog.setCancelable(false);
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        mProgressDialog.show();
    }

    /**
     * Passes articleSupportType on so the detail screen matches this list. The article is
     * identified by the "articleCode" and "articleTitle" bundle keys, and the keyboard is closed
     * before navigating.
     */
    private void goToFaqDetails(String title, String code, final PrxConstants.Sector sector) {
        closeKeyboard();
        FaqDetailsFragment faqDetailsFragment = new FaqDetailsFragment(articleSupportType);
        faqDetailsFragment.setSector(sector);
        Bundle bundle = new Bundle();
        bundle.putString("articleCode", code);
        bundle.putString("articleTitle", title);
        faqDetailsFragment.setArguments(bundle);
        showFragment(faqDetailsFragment);
    }

    /**
     * The header starts at "(0)" and the show-more/less toggle is always hidden. A request is made
     * only when the product model, its CTN and its name are all non-null. Otherwise the list stays
     * empty and the title stays at zero.
     */
    private void initView(View rootView) {
        NetworkImageView productImage = rootView.findViewById(R.id.faq_product_image);
        TextView productName = rootView.findViewById(R.id.faq_product_name);
        TextView productCTN = rootView.findViewById(R.id.faq_product_ctn);
        ConstraintLayout productDetailsLayout = rootView.findViewById(R.id.faq_info_layout);
        productDetailsLayout.setOnClickListener(this);
        faqTitle = rootView.findViewById(R.id.faq_list_item_header_title);
        updateFAQTitle(0);

        TextView header_show_more_less = rootView.findViewById(R.id.faq_list_item_header_show_more_less);
        header_show_more_less.setVisibility(View.GONE);

        ImageLoader imageLoader = NetworkImageLoader.getInstance(getActivity()).getImageLoader();
        ViewProductDetailsModel viewProductDetailsData = DigitalCareConfigManager.getInstance().getViewProductDetailsData();

        if (viewProductDetailsData != null && viewProductDetailsData.getCtnName() != null && viewProductDetailsData.getProductName() != null) {
            DigiCareLogger.d(TAG, "FAQ selected product : " + viewProductDetailsData.getCtnName());
            productImage.setImageUrl(viewProductDetailsData.getProductImage(), imageLoader);
            productName.setText(viewProductDetailsData.getProductName());
            productCTN.setText(viewProductDetailsData.getCtnName());
            requestFAQList(viewProductDetailsData.getCtnName());
        } else {
            DigiCareLogger.d(TAG, "ViewProductDetailsModel is null");
        }
    }

    /**
     * Falls back to sector B2C and catalog CARE when no ProductModelSelectionType is configured;
     * otherwise both values come from it. Without a context, no dialog is shown and no request is
     * sent.
     */
    private void requestFAQList(String ctn) {
        final ProductModelSelectionType excludeCatalog = DigitalCareConfigManager.getInstance().getProductModelSelectionType();
        PrxConstants.Sector sector = PrxConstants.Sector.B2C;
        PrxConstants.Catalog catalog = PrxConstants.Catalog.CARE;
        if (excludeCatalog != null) {
            sector = excludeCatalog.mSector;
            catalog = excludeCatalog.mCatalog;
        }
        if (getContext() != null) {
            enableProgressDialog();
            // articleSupportType must be FAQ or TUTORIALS here; a null value throws on equals.
            if(articleSupportType.equals(ArticleSupportType.FAQ)){
                fetchFAQList(sector, catalog, ctn);
            } else if(articleSupportType.equals(ArticleSupportType.TUTORIALS)){
                fetchTutorialList(sector, catalog, ctn);
            }
        } else {
            DigiCareLogger.d(TAG, "fetchFAQList not called");
        }

    }

    /**
     * Needs this.view to be inflated, so onCreateView calls it after initView. The hint text
     * depends on the article type and is kept to one ellipsized line.
     */
    private void setUpSearch() {
        SearchBox searchView = view.findViewById(R.id.faq_search_box);
        View clearBtn = searchView.getClearIconView();
        if(articleSupportType.equals(ArticleSupportType.TUTORIALS)){
            searchView.setSearchBoxHint(getResources().getString(R.string.dcc_tutorial_search));
            searchView.setDecoySearchViewHint(getResources().getString(R.string.dcc_tutorial_search));
        } else {
            searchView.setSearchBoxHint(getResources().getString(R.string.dcc_faq_search));
            searchView.setDecoySearchViewHint(getResources().getString(R.string.dcc_faq_search));
        }
        searchView.getDecoySearchHintView().setMaxLines(1);
        searchView.getDecoySearchHintView().setEllipsize(TextUtils.TruncateAt.END);
        mSearchTextView = searchView.getSearchTextView();
        searchView.getDecoySearchHintView().setMaxLines(1);
        searchView.getDecoySearchHintView().setEllipsize(TextUtils.TruncateAt.END);
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the trimmed query, for example "  brush " becomes "brush".
                if(null != faqFilter){
                    faqFilter.filter(mSearchTextView.getText().toString().trim());
                }
            }
        });
        // Clearing the text triggers afterTextChanged again with an empty query.
        clearBtn.setOnClickListener((View v) -> {
            mSearchTextView.getText().clear();
        });

    }

    /**
     * Builds a new adapter and filter over the fetched list and sets the header to the list size.
     * noResultText is read once and shared by the row binder and the filter, so both detect the
     * same placeholder row.
     */
    private void updateFAQListData(List<PRXRichTextItem> faqList, final PrxConstants.Sector sector) {
        final RecyclerView mConsultList = this.view.findViewById(R.id.faq_list_item_recycle_view);
        updateFAQTitle(faqList.size());
        mConsultList.setLayoutManager(new LinearLayoutManager(getContext()));
        mConsultList.addItemDecoration(new RecyclerViewSeparatorItemDecoration(getContext()));
        String noResultText = getResources().getString(R.string.dcc_no_result_for_input);

        questingListAdapter = new CommonRecyclerViewAdapter<PRXRichTextItem>(faqList, R.layout.consumercare_icon_right_button) {
            @Override
            public void bindData(RecyclerView.ViewHolder viewHolder, PRXRichTextItem item) {
                TextView title = viewHolder.itemView.findViewById(R.id.icon_button_text1);
                TextView expandCollapseIcon = viewHolder.itemView.findViewById(R.id.icon_button_icon1);
                String header = item.getHead();
                if (header != null && !header.isEmpty()) {
                    title.setText(header);

                    // The filter's "no result" row is shown as a plain, non-clickable entry
                    if(noResultText != null && header.contains(noResultText.replace("%s", ""))){
                        expandCollapseIcon.setVisibility(View.GONE);
                        viewHolder.itemView.setClickable(false);
                        // The placeholder row is not a real article, so the header count drops to
                        // zero while it is shown.
                        updateFAQTitle(0);
                    } else {
                        expandCollapseIcon.setText(FaqListFragment.this.getString(R.string.dls_navigationright_light));
                        viewHolder.itemView.setOnClickListener(view -> {
                            goToFaqDetails(item.getHead(), item.getCode(), sector);
                        });
                    }
                }

            }

        };
        mConsultList.setAdapter(questingListAdapter);
        // Registered after setAdapter, so later full refreshes, such as filter results, update the
        // header count.
        questingListAdapter.registerAdapterDataObserver(adapterDataObserver);
        // The filter gets the full unfiltered list, the adapter to refresh and the text for its
        // no-result row.
        faqFilter = new FAQFilter(faqList, questingListAdapter, noResultText);
    }

    /**
     * Builds "label(count)", for example a count of 12 gives the label followed by "(12)". For
     * tutorials the FAQ string is built first and then replaced. Needs an attached context;
     * faqTitle is null only before initView assigns it.
     */
    private void updateFAQTitle(int count) {
        String title = getContext().getString(R.string.FAQ_KEY_TABLET) + "(" + count + ")";
        if(articleSupportType.equals(ArticleSupportType.TUTORIALS)){
            title = getResources().getString(R.string.dcc_tutorial_title) + "(" + count + ")";
        }
        if (faqTitle != null) {
            faqTitle.setText(title);
        }

    }

    /**
     * Tutorials use one title. FAQ uses a tablet-specific string when Utils reports a tablet.
     */
    @Override
    public String getActionbarTitle() {
        if(articleSupportType.equals(ArticleSupportType.TUTORIALS)){
            return getResources().getString(R.string.dcc_tutorial_title);
        } else {
            if (Utils.isTablet(getActivity()))
                return getResources().getString(R.string.FAQ_KEY_TABLET);
            else
                return getResources().getString(R.string.FAQ_KEY);
        }

    }

    /**
     * Restores the type whichever constructor created the fragment, including system re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleSupportType = (ArticleSupportType) requireArguments().getSerializable(ARTICLE_SUPPORT_TYPE);
    }

    /**
     * Reports the page and the support-service action for the current article type each time the
     * activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(articleSupportType.equals(ArticleSupportType.TUTORIALS)){
            DccTagging.trackPage(":tutorial");
            DccTagging.trackActionSupportService("tutorial");
        } else {
            DccTagging.trackPage(":faq");
            DccTagging.trackActionSupportService("faq");
        }
    }

    /**
     * Only the product header registers this fragment as its click listener; that click opens the
     * more-details screen.
     */
    @Override
    public void onClick(View v) {
        closeKeyboard();
        if (v.getId() == R.id.faq_info_layout) {
            showFragment(new MoreProductDetailsFragment());
        }
    }

    /**
     * The inflated view is attached to no parent here (false); the container only supplies layout
     * parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.consumercare_fragment_faq_list, container, false);
            initView(this.view);
            setUpSearch();
        }
        return this.view;
    }

    /**
     * Unregisters the observer only if the adapter was ever built, meaning at least one non-empty
     * list arrived.
     */
    @Override
    public void onDestroy() {
        if(questingListAdapter != null){
            questingListAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setViewParams(Configuration config) {

    }

    /**
     * Returns the same page names used by the page tracking in onActivityCreated.
     */
    @Override
    public String setPreviousPageName() {
        if(articleSupportType.equals(ArticleSupportType.TUTORIALS)){
            return ":tutorial";
        } else {
            return ":faq";
        }

    }
}
