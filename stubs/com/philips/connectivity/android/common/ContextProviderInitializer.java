// Stand-in for the maker's Android connectivity library (not served by any registry): registered
// in the manifest as a content provider, so that it is created at app start, before any activity,
// and hands the application context to ContextProvider.
package com.philips.connectivity.android.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ContextProviderInitializer extends ContentProvider {
    @Override
    public boolean onCreate() {
        ContextProvider.setContext(getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
