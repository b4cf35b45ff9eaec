/*
 * Serves one page of a string-array magazine per day. Within 24 hours of the stored time the
 * stored page is returned again; once the window has passed, the page advances, wraps to 0 and is
 * committed with a new time. On the first call no time is stored yet, so lastReadTime() records
 * now, the difference is about 0, and page 0 is returned without a commit.
 */
package com.philips.cdp.ohc.utility.rulesengine.magazine;

import android.content.Context;

public class DailyMagazine extends Magazine {

    /**
     * One day in milliseconds: 60 * 60 * 24 * 1000 = 86,400,000.
     */
    private static final long INTERVAL = (60 * 60 * 24 * 1000);

    public DailyMagazine(final Context context, final int resId) {
        super(context, resId);
    }

    @Override
    public String read() {

        int lastPage = lastRead();
        // Math.abs means a stored time in the future also counts as inside the window.
        long timeDiff = Math.abs(System.currentTimeMillis() - lastReadTime());
        if (timeDiff < INTERVAL) {
            // An out-of-range stored page is read as 0 here but not written back.
            if (lastPage < 0 || lastPage > pages.length - 1) {
                lastPage = 0;
            }
            return pages[lastPage];
        } else {
            if (lastPage >= pages.length - 1) {
                lastPage = 0;
            } else {
                lastPage++;
            }
            commit(lastPage);
        }
        return pages[lastPage];
    }
}
