package com.philips.cdp.digitalcare.troubleshooting;

import com.philips.cdp.digitalcare.faq.fragments.FaqDetailsFragment;
import com.philips.cdp.digitalcare.faq.fragments.FaqListFragment.ArticleSupportType;

/**
 * One troubleshooting article, opened from the troubleshooting list with its title and code: it is
 * fetched and shown as an FAQ article is.
 */
public class TroubleshootingDetailsFragment extends FaqDetailsFragment {

    public TroubleshootingDetailsFragment() {
        super(ArticleSupportType.FAQ);
    }
}
