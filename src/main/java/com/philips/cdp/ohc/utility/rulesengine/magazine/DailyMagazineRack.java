/*
 * Picks one magazine per day from a rack resource and returns that magazine's daily page. Inside
 * the 24-hour window the stored rack index is reused, with out-of-range values read as 0. After
 * the window the index advances, wraps and is committed with a new time.
 */
package com.philips.cdp.ohc.utility.rulesengine.magazine;

import android.content.Context;

public class DailyMagazineRack extends MagazineRack {
    private static final long INTERVAL = (60 * 60 * 24 * 1000);

    public DailyMagazineRack(final Context context, final int resId) {
        super(context, resId);
    }

    @Override
    public String read() {

        int lastIndex = lastRead();
        Magazine magazine;
        long timeDiff = Math.abs(System.currentTimeMillis() - lastReadTime());
        if (timeDiff < INTERVAL) {
            if (lastIndex < 0 || lastIndex > resourceIds.length - 1) {
                lastIndex = 0;
            }
            // Each call builds a fresh DailyMagazine, whose page index and time live under keys
            // built from that magazine's own resource id, so the two daily windows run separately.
            magazine = new DailyMagazine(context, resourceIds[lastIndex]);
            return magazine.read();
        } else {
            if (lastIndex >= pages.length - 1) {
                lastIndex = 0;
            } else {
                lastIndex++;
            }
            commit(lastIndex);
        }
        magazine = new DailyMagazine(context, resourceIds[lastIndex]);
        return magazine.read();
    }
}
