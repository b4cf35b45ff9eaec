/*
 * Holds one lazily created Volley ImageLoader that every caller of getInstance shares. The loader
 * uses the request queue of DigitalCareConfigManager's AppInfra, or of a new AppInfra built on the
 * application context when none is set. It keeps decoded bitmaps in an LruCache keyed by URL.
 */
package com.philips.cdp.digitalcare.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.philips.cdp.digitalcare.DigitalCareConfigManager;
import com.philips.platform.appinfra.AppInfra;
import com.philips.platform.appinfra.AppInfraInterface;

/**
 * The one image loader of the consumer care screens: images come over the network through the
 * AppInfra's Volley queue and are kept in a small memory cache.
 */
public final class NetworkImageLoader {
    private static NetworkImageLoader instance;
    private final ImageLoader imageLoader;

    private NetworkImageLoader(Context context) {
        // LruCache's default sizeOf counts entries, so at most 20 bitmaps are kept whatever their
        // size, and the least recently used one is evicted first.
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        AppInfraInterface appInfra = DigitalCareConfigManager.getInstance().getAppInfraInstance();
        if (appInfra == null) {
            appInfra = new AppInfra(context.getApplicationContext());
        }
        imageLoader = new ImageLoader(appInfra.getRestClient().getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so two first calls cannot build two loaders; only the first call's context is
     * ever used.
     */
    public static synchronized NetworkImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkImageLoader(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
