/*
 * Cycles through the strings of a string-array resource. The current index and the time of the
 * last commit are kept in the private SharedPreferences file "Magazine" under keys "last" and
 * "time" plus the resource id, so each array keeps its own position while sharing one file.
 */
package com.philips.cdp.ohc.utility.rulesengine.magazine;

import android.content.Context;
import android.content.SharedPreferences;

public class Magazine {

    String[] pages = null;
    Context context;
    private static final String PREF_NAME = "Magazine";
    private String prefName;
    protected String timeName;

    /*
    Magazine accepts resource array id string array only
     */
    public Magazine(final Context context, final int resId) {
        this.context = context;
        this.prefName = "last" + resId;
        this.timeName = "time" + resId;
        pages = context.getResources().getStringArray(resId);
    }

    /*
    Set current index to shared preference
     */
    void commit(final int page) {
        // Preferences are fetched on every call; no handle is cached on the object.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Index and timestamp are written in one edit; apply() saves in the background, and the
        // daily subclasses measure their window from this time.
        prefs.edit().putInt(prefName, page).putLong(timeName, System.currentTimeMillis()).apply();
    }

    /*
    Gets last read page
     */
    int lastRead() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // No stored index reads as 0.
        return prefs.getInt(prefName, 0);
    }

    /*
    Gets the last read time
     */
    long lastReadTime() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // -1 marks a missing time: the first query stores and returns now, so a fresh magazine
        // starts inside its daily window.
        long time = prefs.getLong(timeName, -1);
        if (time == -1){
            time = System.currentTimeMillis();
            prefs.edit().putLong(timeName, time).apply();
        }
        return time;
    }

    /*
    Default read operation
     */
    public String read() {
        int lastRead = lastRead();
        // Advances before returning, so the first read returns index 1. With 3 pages, stored 2
        // wraps to 0 and stored 0 becomes 1.
        if (lastRead >= pages.length - 1) {
            lastRead = 0;
        } else {
            lastRead++;
        }
        commit(lastRead);
        return pages[lastRead];
    }
}
