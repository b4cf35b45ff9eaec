package com.philips.cdp.digitalcare.util;

import com.philips.cdp.prxclient.datamodels.articledetails.PRXArticleDetailsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks the media out of support article data.
 */
public final class DataFilter {
    private static final Pattern MEDIA = Pattern.compile("<(img|video|source)\\b[^>]*\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    private DataFilter() {
    }

    /**
     * The images and videos of an article's body, in their order there: each img, video or source
     * element's src; a video element, or a source ending in .mp4, is a video.
     */
    public static List<ImagesVideosModel> getFaqImagesVideos(PRXArticleDetailsData article) {
        List<ImagesVideosModel> media = new ArrayList<>();
        if (article == null || article.getArticleBody() == null) {
            return media;
        }
        Matcher matcher = MEDIA.matcher(article.getArticleBody());
        while (matcher.find()) {
            String element = matcher.group(1).toLowerCase(Locale.ROOT);
            String url = matcher.group(2);
            boolean video = element.equals("video") || url.toLowerCase(Locale.ROOT).endsWith(".mp4");
            media.add(new ImagesVideosModel(url, video));
        }
        return media;
    }
}
