/*
 * Extension helpers for image views and icon labels. One sets a Label's typeface to a bundled icon
 * font and shows the given glyph text. The ImageView helpers all load through Glide bound to the
 * application context, so loads follow the application rather than an Activity lifecycle. They
 * differ only in default request options: disk cache strategy, whether the memory cache is skipped
 * and which image is shown on error.
 */
package com.philips.cdp.ohc.pririren.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.philips.cdp.ohc.pririren.views.Label

/**
 * The font asset is read again on every call.
 */
fun Label.setIconFont(unicode: String) {
    typeface =
        Typeface.createFromAsset(this.context.assets, "fonts/OHC_aurora_icons.ttf")
    text = unicode
}

fun ImageView.loadImage(context: Context, imageResourceId: Int) {
    // DATA caches only the source data on disk, not transformed results.
    Glide.with(context.applicationContext)
        .setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
        .load(imageResourceId)
        .into(this)
}

/**
 * AUTOMATIC leaves Glide to choose the disk caching for each load.
 */
fun ImageView.loadImagePlaceholder(context: Context, imageResourceId: Int) {
    Glide.with(context.applicationContext)
        .setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
        .load(imageResourceId)
        .into(this)
}

fun ImageView.loadImageUrl(
    context: Context,
    url: String,
    imageResourceId: Int,
    isCacheEnabled: Boolean,
) {
    // imageResourceId is shown when the url fails to load. isCacheEnabled chooses between two cache
    // settings.
    Glide.with(context.applicationContext)
        .setDefaultRequestOptions(
            RequestOptions().error(imageResourceId)
                .diskCacheStrategy(if (isCacheEnabled) DiskCacheStrategy.DATA else DiskCacheStrategy.NONE)
        ).load(url)
        .into(this)
}

/**
 * skipMemoryCache makes every load bypass Glide's memory cache, while disk caching still applies.
 */
fun ImageView.loadImageCropped(context: Context, imageResourceId: Int) {
    Glide.with(context.applicationContext)
        .setDefaultRequestOptions(
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
        )
        .load(imageResourceId)
        .into(this)
}


/**
 * errorId is shown if the resource in imageResourceId fails to load; the memory cache is skipped
 * here as well.
 */
fun ImageView.loadImageWithError(context: Context, errorId: Int, imageResourceId: Int) {
    Glide.with(context.applicationContext)
        .setDefaultRequestOptions(
            RequestOptions().error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
        )
        .load(imageResourceId)
        .into(this)
}
