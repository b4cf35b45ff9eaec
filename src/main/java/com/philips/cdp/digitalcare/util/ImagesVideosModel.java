package com.philips.cdp.digitalcare.util;

/**
 * One image or video of a support article.
 */
public class ImagesVideosModel {
    private final String url;
    private final boolean video;

    public ImagesVideosModel(String url, boolean video) {
        this.url = url;
        this.video = video;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return video;
    }
}
