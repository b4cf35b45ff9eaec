package com.philips.platform.mec.screens.detail

import android.view.View
import android.widget.ImageView
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.philips.cdp.digitalcare.util.NetworkImageLoader
import com.philips.platform.uid.view.widget.ProgressBar

/**
 * Loads a product image of the image pager into its view; the progress bar shows until the image
 * has come or failed.
 */
class ImageBindingAdapter {
    companion object {

        @JvmStatic
        fun setImageUrl(imageView: ImageView, progressBar: ProgressBar, imageUrl: String?) {
            // A null URL leaves the view as it is.
            if (imageUrl == null) return
            progressBar.visibility = View.VISIBLE
            NetworkImageLoader.getInstance(imageView.context).imageLoader.get(imageUrl, object : ImageLoader.ImageListener {
                override fun onResponse(response: ImageLoader.ImageContainer, isImmediate: Boolean) {
                    // An immediate answer without a bitmap means the request is still running.
                    response.bitmap?.let {
                        imageView.setImageBitmap(it)
                        progressBar.visibility = View.GONE
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    progressBar.visibility = View.GONE
                }
            })
        }
    }
}
