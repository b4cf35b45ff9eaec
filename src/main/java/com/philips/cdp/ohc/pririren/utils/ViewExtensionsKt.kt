package com.philips.cdp.ohc.pririren.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.philips.cdp.ohc.pririren.views.Label

fun Label.setIconFont(unicode: String) {
    // Loads the icon font from assets on every call. The string passed in should be the glyph's
    // character.
    typeface =
        Typeface.createFromAsset(this.context.assets, "fonts/OHC_aurora_icons.ttf")
    text = unicode
}

fun ImageView.loadImage(context: Context, imageResourceId: Int) {
    // Uses the application context, so the request follows the application's lifecycle, not the
    // view's screen.
    Glide.with(context.applicationContext)
        .i(RequestOptions().f(y5.a_2.c))
        .load(imageResourceId)
        .into(this)
}

fun ImageView.loadImagePlaceholder(context: Context, imageResourceId: Int) {
    Glide.with(context.applicationContext)
        .i(RequestOptions().f(y5.a_2.b))
        .load(imageResourceId)
        .into(this)
}

fun ImageView.loadImageUrl(
    context: Context,
    url: String,
    imageResourceId: Int,
    isCacheEnabled: Boolean,
) {
    // imageResourceId is passed to X along with the url. isCacheEnabled chooses between two f
    // settings.
    Glide.with(context.applicationContext)
        .i(
            RequestOptions().X(imageResourceId)
                .f(if (isCacheEnabled) y5.a_2.c else y5.a_2.d)
        ).load(url)
        .into(this)
}

fun ImageView.loadImageCropped(context: Context, imageResourceId: Int) {
    Glide.with(context.applicationContext)
        .i(
            RequestOptions().f(y5.a_2.b)
                .j0(true)
        )
        .load(imageResourceId)
        .into(this)
}


fun ImageView.loadImageWithError(context: Context, errorId: Int, imageResourceId: Int) {
    Glide.with(context.applicationContext)
        .i(
            RequestOptions().X(errorId)
                .f(y5.a_2.b)
                .j0(true)
        )
        .load(imageResourceId)
        .into(this)
}
