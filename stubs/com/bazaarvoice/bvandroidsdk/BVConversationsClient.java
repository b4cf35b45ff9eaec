// Stand-in for the Bazaarvoice conversations SDK's client (the reviews service can't be had here):
// a product's reviews are answered from data/reviews/<product id>.json beside this class, a page at
// a time, and its ratings are worked out from those reviews. Answers come on the main thread, as
// from the network; a product without a data file fails.
package com.bazaarvoice.bvandroidsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class BVConversationsClient {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** One page of the product's reviews: at most limit reviews from offset on, with the total. */
    public void loadReviews(String productId, int limit, int offset, ConversationsDisplayCallback<ReviewResponse> callback) {
        JsonArray reviews;
        try {
            reviews = reviews(productId);
        } catch (IOException e) {
            fail(callback, e);
            return;
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < reviews.size() && page.size() < limit; i++) {
            page.add(reviews.get(i));
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalResults", reviews.size());
        response.add("results", page);
        ReviewResponse reviewResponse = GSON.fromJson(response, ReviewResponse.class);
        main.post(() -> callback.onSuccess(reviewResponse));
    }

    /** Each product's review count and average rating, over all its reviews. */
    public void loadBulkRatings(List<String> productIds, ConversationsDisplayCallback<BulkRatingsResponse> callback) {
        JsonArray results = new JsonArray();
        for (String productId : productIds) {
            JsonArray reviews;
            try {
                reviews = reviews(productId);
            } catch (IOException e) {
                fail(callback, e);
                return;
            }
            double sum = 0;
            for (int i = 0; i < reviews.size(); i++) {
                sum += reviews.get(i).getAsJsonObject().get("rating").getAsInt();
            }
            JsonObject reviewStatistics = new JsonObject();
            reviewStatistics.addProperty("totalReviewCount", reviews.size());
            reviewStatistics.addProperty("averageOverallRating", reviews.size() == 0 ? 0 : sum / reviews.size());
            JsonObject productStatistics = new JsonObject();
            productStatistics.addProperty("productId", productId);
            productStatistics.add("reviewStatistics", reviewStatistics);
            JsonObject statistics = new JsonObject();
            statistics.add("productStatistics", productStatistics);
            results.add(statistics);
        }
        JsonObject response = new JsonObject();
        response.add("results", results);
        BulkRatingsResponse ratings = GSON.fromJson(response, BulkRatingsResponse.class);
        main.post(() -> callback.onSuccess(ratings));
    }

    private <T> void fail(ConversationsDisplayCallback<T> callback, IOException e) {
        main.post(() -> callback.onFailure(new ConversationsException(e.getMessage())));
    }

    private static JsonArray reviews(String productId) throws IOException {
        String name = "data/reviews/" + productId.replace('/', '_') + ".json";
        try (InputStream in = BVConversationsClient.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("No reviews for " + productId);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return JsonParser.parseString(out.toString(StandardCharsets.UTF_8.name())).getAsJsonObject().getAsJsonArray("reviews");
        }
    }
}
