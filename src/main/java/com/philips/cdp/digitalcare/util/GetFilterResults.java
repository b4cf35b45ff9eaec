package com.philips.cdp.digitalcare.util;

import com.philips.cdp.prxclient.datamodels.support.PRXRichTextItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search of the support article lists.
 */
public class GetFilterResults {

    /** The articles whose heading holds the text, in any letter case, in list order. */
    public ArrayList<PRXRichTextItem> getPrxRichTextItems(CharSequence constraint, List<PRXRichTextItem> items) {
        ArrayList<PRXRichTextItem> result = new ArrayList<>();
        String query = constraint.toString().toLowerCase(Locale.getDefault());
        for (PRXRichTextItem item : items) {
            if (item.getHead() != null && item.getHead().toLowerCase(Locale.getDefault()).contains(query)) {
                result.add(item);
            }
        }
        return result;
    }
}
