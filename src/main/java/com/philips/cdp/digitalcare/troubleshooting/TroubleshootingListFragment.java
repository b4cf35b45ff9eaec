/*
 * Shows the troubleshooting articles for the product stored in DigitalCareConfigManager, with a
 * product header, a title carrying the article count, and a search box. onCreateView inflates the
 * layout once, and initView fills the header and starts requestTroubleshootList, which shows a
 * progress dialog while FaqService fetches the list. On success, updateTroubleshootingListData
 * builds the adapter and a FAQFilter, and the search box's text watcher passes its trimmed text to
 * that filter. The adapter observer keeps the count in the title current as filtering changes the
 * rows. Tapping a row opens TroubleshootingDetailsFragment; tapping the product header opens
 * MoreProductDetailsFragment.
 */
package com.philips.cdp.digitalcare.troubleshooting;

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
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.digitalcare.productdetails.model.ViewProductDetailsModel;
import com.philips.cdp.digitalcare.productdetails.moredetails.MoreProductDetailsFragment;
import com.philips.cdp.digitalcare.productselectiontype.ProductModelSelectionType;
import com.philips.cdp.digitalcare.util.CommonRecyclerViewAdapter;
import com.philips.cdp.digitalcare.util.DigiCareLogger;
import com.philips.cdp.digitalcare.view.ProgressAlertDialog;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem;
import com.philips.platform.uid.view.widget.Label;
import com.philips.platform.uid.view.widget.RecyclerViewSeparatorItemDecoration;
import com.philips.platform.uid.view.widget.SearchBox;

import java.util.List;

import com.philips.cdp.digitalcare.util.NetworkImageLoader;

import com.philips.cdp.digitalcare.faq.FAQFilter;
import support.FaqService;

public class TroubleshootingListFragment extends DigitalCareBaseFragment {
    private static final String TAG = TroubleshootingListFragment.class.getSimpleName();
    private AppCompatAutoCompleteTextView autoCompleteSearchTextView;
    private ProgressAlertDialog mProgressDialog;
    private Label troubleshootTitle;
    private View view;
    private CommonRecyclerViewAdapter<PRXRichTextItem> troubleshootListAdapter;
    private FAQFilter troubleshootFilter;
    /**
     * Registered only once an adapter exists and unregistered in onDestroy, so
     * troubleshootListAdapter is set whenever onChanged runs; each data change, such as a filter
     * result, rewrites the title count from the adapter's current item count.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateTroubleshootTitle(troubleshootListAdapter.getItemCount());
        }
    };

    @Override
    public void setViewParams(Configuration config) {

    }

    /**
     * Hides the soft keyboard from whichever view holds focus; any exception, such as
     * getActivity() returning null after detaching, is only logged, so callers can go on to
     * navigate.
     */
    private void closeKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            DigiCareLogger.v(TAG,"Closing key board failed - "+e);
        }
    }

    /**
     * Safe to call before any dialog was created, because both fetch callbacks call it
     * unconditionally.
     */
    private void disableProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * The dialog is created once and reused across requests; it is made non-cancelable so it stays
     * up until a fetch callback closes it, and it is shown only while the activity is alive and
     * not finishing.
     */
    private void enableProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressAlertDialog(getActivity(), R.style.loaderTheme);
        }

        mProgressDialog.setCancelable(false);

        if (getActivity() != null && !getActivity().isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * The sector goes to the details fragment through a setter, while the title and code travel in
     * its arguments under the keys "articleTitle" and "articleCode".
     */
    private void goToTroubleshootingDetails(String articleTitle, String articleCode, PrxConstants.Sector sector) {
        closeKeyboard();
        TroubleshootingDetailsFragment troubleshootingDetailsFragment = new TroubleshootingDetailsFragment();
        troubleshootingDetailsFragment.setSector(sector);
        Bundle bundle = new Bundle();
        bundle.putString("articleTitle",articleTitle);
        bundle.putString("articleCode",articleCode);
        troubleshootingDetailsFragment.setArguments(bundle);
        showFragment(troubleshootingDetailsFragment);
    }

    private void initView(View view) {
        NetworkImageView networkImageView = view.findViewById(R.id.faq_product_image);
        Label faqProductTitle = view.findViewById(R.id.faq_product_name);
        Label faqProductCtn = view.findViewById(R.id.faq_product_ctn);
        ConstraintLayout productInfoLayout = view.findViewById(R.id.faq_info_layout);
        // The fragment itself is the listener; onClick tells this layout apart by its id.
        productInfoLayout.setOnClickListener(this);

        troubleshootTitle = view.findViewById(R.id.faq_list_item_header_title);
        // The title reads with a count of zero until a list has loaded.
        updateTroubleshootTitle(0);

        TextView showMoreLess = view.findViewById(R.id.faq_list_item_header_show_more_less);
        showMoreLess.setVisibility(View.GONE);

        ImageLoader mImageLoader = NetworkImageLoader.getInstance(getActivity()).getImageLoader();

        ViewProductDetailsModel viewProductDetailsModel = DigitalCareConfigManager.getInstance().
                getViewProductDetailsData();
        // The fetch starts only when the model, its CTN and its product name are all present;
        // otherwise the header stays blank, no request is made and the title keeps its zero count.
        if (viewProductDetailsModel != null && viewProductDetailsModel.getCtnName() != null &&
                viewProductDetailsModel.getProductName() != null) {
            DigiCareLogger.d(TAG, "Troubleshooting selected product : " + viewProductDetailsModel.getCtnName());
            networkImageView.setImageUrl(viewProductDetailsModel.getProductImage(), mImageLoader);
            faqProductTitle.setText(viewProductDetailsModel.getProductName());
            faqProductCtn.setText(viewProductDetailsModel.getCtnName());
            requestTroubleshootList(viewProductDetailsModel.getCtnName());
        } else {
            DigiCareLogger.d(TAG, "ViewProductDetailsModel is null");
        }
    }

    private void requestTroubleshootList(String productCtn) {
        final Context context = getContext();
        ProductModelSelectionType productModelSelectionType =
                DigitalCareConfigManager.getInstance().getProductModelSelectionType();
        // Defaults used when no product selection type is configured.
        PrxConstants.Sector sector = PrxConstants.Sector.B2C;
        PrxConstants.Catalog catalog = PrxConstants.Catalog.CARE;

        if (productModelSelectionType != null) {
            sector = productModelSelectionType.mSector;
            catalog = productModelSelectionType.mCatalog;
        }

        // Effectively final copy, so the success lambda can capture it and pass it on for item
        // clicks.
        final PrxConstants.Sector finalSector = sector;
        // With no context, for instance once detached, nothing is fetched and no dialog is shown.
        if (context != null) {
            enableProgressDialog();
            FaqService.getInstance(context, DigitalCareConfigManager.getInstance().getAppInfraInstance())
                    .fetchTroubleshootList(sector, catalog, productCtn, faqResponseModel -> {
                        // The dialog is closed first on both the success and the error path, so it
                        // never stays up after a reply.
                        disableProgressDialog();
                        DigiCareLogger.d(TAG, "fetchTroubleshootList  onSuccess");
                        // A null or empty reply counts as no support content and shows the same
                        // alert as the error path, but only while the activity is still usable.
                        if (faqResponseModel == null || faqResponseModel.isEmpty()) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showAlert(getString(R.string.NO_SUPPORT_KEY));
                            }
                        } else if (isAdded()) {
                            // The list needs an attached context, and the user may have left before
                            // the reply arrived.
                            DigiCareLogger.d(TAG, "fetchTroubleshootList " + "troubleshoot list size : " + faqResponseModel.size());
                            updateTroubleshootingListData(faqResponseModel, finalSector);
                        }
                        return null;
                    }, iapError -> {
                        disableProgressDialog();
                        DigiCareLogger.d(TAG, "fetchTroubleshootList  onError");
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showAlert(getString(R.string.NO_SUPPORT_KEY));
                        }
                        return null;
                    });
        } else {
            DigiCareLogger.d(TAG, "fetchTroubleshootList not called");
        }
    }

    private void setUpSearch() {
        SearchBox troubleshootSearchBox = view.findViewById(R.id.faq_search_box);
        // Taken before the text view so the clear icon can be wired up at the end of this method.
        final View clearIcon = troubleshootSearchBox.getClearIconView();
        troubleshootSearchBox.setSearchBoxHint(R.string.dcc_troubleshoot_search);
        troubleshootSearchBox.setDecoySearchViewHint(R.string.dcc_troubleshoot_search);
        autoCompleteSearchTextView = troubleshootSearchBox.getSearchTextView();
        TextView decoyTextView = troubleshootSearchBox.getDecoySearchHintView();
        // Keeps a long hint on one line, ending with an ellipsis.
        decoyTextView.setMaxLines(1);
        decoyTextView.setEllipsize(TextUtils.TruncateAt.END);

        autoCompleteSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter is null until the list has loaded, so typing earlier changes nothing;
                // text is trimmed, so "  kettle " filters on "kettle".
                if (troubleshootFilter != null) {
                    troubleshootFilter.filter(autoCompleteSearchTextView.getText().toString().trim());
                }
            }
        });

        // Clearing the text triggers afterTextChanged with an empty string, which runs the filter
        // again.
        clearIcon.setOnClickListener(view -> autoCompleteSearchTextView.getText().clear());
    }

    /**
     * With 5 records the title becomes the troubleshooting label followed by "(5)"; the string
     * comes from getContext(), so this needs an attached fragment.
     */
    private void updateTroubleshootTitle(int noOfRecords) {
        String title = getContext().getString(R.string.dcc_troubleshooting) + "(" + noOfRecords + ")";
        if (troubleshootTitle != null) {
            troubleshootTitle.setText(title);
        }
    }

    /**
     * Runs only after a successful, non-empty fetch, while the fragment is added; the title first
     * shows the full list size before any filtering.
     */
    private void updateTroubleshootingListData(List<PRXRichTextItem> faqResponseModel, PrxConstants.Sector sector) {
        RecyclerView faqRecyclerView = view.findViewById(R.id.faq_list_item_recycle_view);
        updateTroubleshootTitle(faqResponseModel.size());
        faqRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        faqRecyclerView.addItemDecoration(new RecyclerViewSeparatorItemDecoration(getContext()));
        // The same message is handed to FAQFilter and checked in bindData to recognise the
        // no-result row.
        String troubleshootMessage = getResources().getString(R.string.dcc_no_result_for_input);
        troubleshootListAdapter = new CommonRecyclerViewAdapter<PRXRichTextItem>(faqResponseModel, R.layout
                .consumercare_icon_right_button) {

            @Override
            public void bindData(RecyclerView.ViewHolder viewHolder, PRXRichTextItem prxRichTextItem) {
                View itemView = viewHolder.itemView;
                TextView faqItemName = itemView.findViewById(R.id.icon_button_text1);
                TextView faqItemNavigationIcon = itemView.findViewById(R.id.icon_button_icon1);
                final String troubleshootHead = prxRichTextItem.getHead();
                faqItemName.setText(troubleshootHead);

                if (troubleshootHead != null && !troubleshootHead.isEmpty()) {
                    // The "no result" row is shown as a plain, non-clickable item
                    if (troubleshootMessage != null && troubleshootHead.contains(troubleshootMessage.replace("%s", ""))) {
                        faqItemNavigationIcon.setVisibility(View.GONE);
                        viewHolder.itemView.setClickable(false);
                        // The adapter count includes this single message row, so the title is
                        // forced back to zero.
                        updateTroubleshootTitle(0);
                        return;
                    } else {
                        faqItemNavigationIcon.setText(getString(R.string.dls_navigationright_light));
                        // Real articles get the right-arrow glyph and open their details, using
                        // the sector the list was fetched with.
                        itemView.setOnClickListener(v -> onTroubleshootItemClick(prxRichTextItem, sector, v));
                    }
                }
            }

            private void onTroubleshootItemClick(final PRXRichTextItem prxRichTextItem, PrxConstants.Sector sector, View v) {
                goToTroubleshootingDetails(prxRichTextItem.getHead(), prxRichTextItem.getCode(), sector);
            }
        };
        // The adapter is attached before the observer is registered, so only later data changes
        // reach the observer.
        faqRecyclerView.setAdapter(troubleshootListAdapter);
        troubleshootListAdapter.registerAdapterDataObserver(adapterDataObserver);
        // The filter receives the full fetched list and the adapter, so each search starts again
        // from all articles.
        troubleshootFilter = new FAQFilter(faqResponseModel, troubleshootListAdapter, troubleshootMessage);
    }

    @Override
    public String getActionbarTitle() {
        return getResources().getString(R.string.dcc_troubleshooting);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page name matches the one returned by setPreviousPageName.
        DccTagging.trackPage(":troubleshoot");
        DccTagging.trackActionSupportService("troubleshoot");
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        // The keyboard is closed on any click, even one that does not navigate.
        closeKeyboard();

        if (id == R.id.faq_info_layout) {
            showFragment(new MoreProductDetailsFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the instance, so a view that is created again reuses it,
        // and initView, the fetch and the search setup run only once per fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_fragment_troubleshooting_list, container,
                    false);
            initView(view);
            setUpSearch();
        }
        return view;
    }

    @Override
    public String setPreviousPageName() {
        return ":troubleshoot";
    }

    @Override
    public void onDestroy() {
        // The adapter is still null if no list ever loaded, so there is no observer to remove.
        if (troubleshootListAdapter != null) {
            troubleshootListAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroy();
    }
}
