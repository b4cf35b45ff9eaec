/*
 * Treats an array resource whose items are string-array ids as a rack. Each read() advances and
 * commits the rack's own index, wrapping to 0, then returns the next page of the chosen magazine.
 */
package com.philips.cdp.ohc.utility.rulesengine.magazine;

import android.content.Context;
import android.content.res.TypedArray;

public class MagazineRack extends Magazine {
    int[] resourceIds;

    MagazineRack(final Context context, final int resId) {
        super(context, resId);
        TypedArray arr = context.getResources().obtainTypedArray(resId);
        resourceIds = new int[arr.length()];
        for (int i = 0; i < arr.length(); i++)
            resourceIds[i] = arr.getResourceId(i, -1);
        // The TypedArray must be recycled once the ids have been copied out.
        arr.recycle();
    }

    @Override
    public String read() {
        int lastRead = lastRead();
        Magazine magazine;
        if (lastRead >= resourceIds.length - 1) {
            lastRead = 0;
        } else {
            lastRead++;
        }
        commit(lastRead);
        magazine = new Magazine(context, resourceIds[lastRead]);
        return magazine.read();
    }
}
