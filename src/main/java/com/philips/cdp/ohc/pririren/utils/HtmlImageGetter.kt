/*
 * Supplies drawables for Html image tags that start without content and fill in when Glide
 * finishes loading. getDrawable returns an ImageTargetDrawable at once and posts a Glide bitmap
 * load into it on the TextView's message queue. The drawable also acts as the Glide Target. When a
 * bitmap, placeholder or error drawable arrives, it scales that drawable by density and view
 * width, sets its own bounds and reassigns the TextView's text. The TextView is held only through
 * a WeakReference that each use rechecks.
 */
package com.philips.cdp.ohc.pririren.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

class HtmlImageGetter(
    textView: TextView,
    private val matchParentWidth: Boolean = false,
    densityAware: Boolean = false,
    imagesHandler: ImagesHandler? = null,
) : Html.ImageGetter {
    /**
     * A weak reference does not keep the TextView from being collected while loads are pending, so
     * every use goes through get().
     */
    private val textViewRef: WeakReference<TextView?> = WeakReference(textView)
    /**
     * Stays 1 unless densityAware is set and the view still exists when init runs.
     */
    private var density = 1f
    override fun getDrawable(source: String): Drawable? {
        val drawable = ImageTargetDrawable()
        val textView: TextView? = textViewRef.get()
        if (textView != null) {
            // The load is posted rather than started here. If the view is already gone, the
            // returned drawable never receives an image.
            textView.post {
                Glide.with(textView.context).asBitmap().load(source).into(drawable)
            }
        }
        return drawable
    }

    /**
     * The base BitmapDrawable wraps a 1x1 bitmap. What is actually painted is the inner drawable,
     * set in setDrawable and drawn in draw.
     */
    private inner class ImageTargetDrawable() :
        BitmapDrawable(
            textViewRef.get()?.resources,
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        ), Target<Bitmap?> {
        private var drawable: Drawable? = null
        private fun setDrawable(drawable: Drawable?) {
            this.drawable = drawable
            if (drawable != null) {
                // Example: a 200x100 image with density 2 becomes 400x200. In a view 300 wide,
                // height becomes 200*300/400 = 150 and width 300. The division is on integers.
                var width = (drawable.intrinsicWidth * density).toInt()
                var height = (drawable.intrinsicHeight * density).toInt()
                val textViewWidth = textViewRef.get()!!.measuredWidth
                // Scale down to the view's width, keeping the aspect ratio
                if (width > textViewWidth || matchParentWidth) {
                    height = height * textViewWidth / width
                    width = textViewWidth
                }
                drawable.setBounds(0, 0, width, height)
                setBounds(0, 0, width, height)
                if (textViewRef.get() != null) {
                    // Reassigning the same text makes the TextView lay out again with the
                    // drawable's new bounds.
                    textViewRef.get()!!.text = textViewRef.get()?.text
                }
            }
        }

        /**
         * No request is stored, so getRequest always reports none.
         */
        override fun setRequest(request: Request?) {
        }

        override fun getRequest(): Request? {
            return null
        }

        /**
         * Asking for the original size means Glide delivers the bitmap unscaled; all resizing
         * happens in setDrawable.
         */
        override fun getSize(sizeReadyCallback: SizeReadyCallback) {
            sizeReadyCallback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }

        override fun removeCallback(cb: SizeReadyCallback) {

        }

        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onDestroy() {
        }

        /**
         * Placeholder, error and cleared callbacks replace the content only when Glide passes a
         * non-null drawable.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
            if (placeholder != null) {
                setDrawable(placeholder)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (errorDrawable != null) {
                setDrawable(errorDrawable)
            }
        }

        override fun onResourceReady(
            bitmap: Bitmap,
            transition: Transition<in Bitmap?>?
        ) {
            // If the view was collected before the bitmap arrived, the result is dropped.
            val value = textViewRef.get() ?: return

            setDrawable(BitmapDrawable(value.resources, bitmap))
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            if (placeholder != null) {
                setDrawable(placeholder)
            }
        }

        /**
         * Nothing is painted until one of the callbacks has supplied a drawable.
         */
        override fun draw(canvas: Canvas) {
            if (drawable != null) {
                drawable!!.draw(canvas)
            }
        }
    }

    interface ImagesHandler

    /**
     * Runs after the property initializers, so textViewRef and the default density already exist.
     */
    init {
        if (densityAware) {
            if (textViewRef.get() != null) {
                density = textViewRef.get()!!.resources.displayMetrics.density
            }
        }
    }
}
