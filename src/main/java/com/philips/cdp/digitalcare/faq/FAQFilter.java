/*
 * Searches a fixed list of FAQ rich-text items for the adapter behind a search box, through
 * Android's two-step Filter. performFiltering runs on a worker thread: a non-empty query goes to
 * GetFilterResults, and an empty one returns the whole original list. publishResults runs on the
 * UI thread and swaps the result into the adapter. An empty result becomes a single item whose
 * head shows a no-result message.
 */
package com.philips.cdp.digitalcare.faq;

import android.widget.Filter;

import com.philips.cdp.digitalcare.util.CommonRecyclerViewAdapter;
import com.philips.cdp.digitalcare.util.GetFilterResults;
import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem;

import java.util.ArrayList;
import java.util.List;

public class FAQFilter extends Filter {

    private List<PRXRichTextItem> mOriginalSet;
    private CommonRecyclerViewAdapter<PRXRichTextItem> questingListAdapter;
    private String noResultForInputText;
    /**
     * baseActionbar is used as a format pattern that takes the query as its one argument; null
     * means an empty result gives the adapter an empty list.
     */
    public FAQFilter(List<PRXRichTextItem> items, CommonRecyclerViewAdapter<PRXRichTextItem> adapter, String baseActionbar) {
        mOriginalSet = items;
        questingListAdapter = adapter;
        noResultForInputText = baseActionbar;
    }


    //This should run on background thread to build the filtered set
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();

        // A null or zero-length query returns the whole original list itself rather than a copy,
        // locked on this filter while the list is read.
        if(constraint != null && constraint.length() > 0) {
            GetFilterResults filterUtil = new GetFilterResults();
            ArrayList<PRXRichTextItem> filterSet = filterUtil.getPrxRichTextItems(constraint,mOriginalSet);

            filterResults.count = filterSet.size();
            filterResults.values = filterSet;
        } else {
            synchronized (this) {
                filterResults.count = mOriginalSet.size();
                filterResults.values = mOriginalSet;
            }
        }
        return filterResults;
    }
    // This should run on the user interface thread and should update the data set with the filtered set.
    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        ArrayList<PRXRichTextItem> resultsList;
        // With pattern "No results for %s" and query "fan", the list gets one item whose head is
        // "No results for fan".
        if(results.count == 0) {
            resultsList = new ArrayList<>();
            PRXRichTextItem prxRichTextItem = new PRXRichTextItem();
            if(noResultForInputText != null){
                String noResTxt = String.format(noResultForInputText, constraint);
                prxRichTextItem.setHead(noResTxt);
                resultsList.add(prxRichTextItem);
            }
        }else {
            resultsList = (ArrayList<PRXRichTextItem>) results.values;
        }
        questingListAdapter.swap(resultsList);
    }
}
