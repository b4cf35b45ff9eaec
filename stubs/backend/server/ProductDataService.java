// Part of the local backend stand-in: the product data service (PRX) that the product data client
// stand-in asks. Each answer is the data file under data/prx/ that the path names, such as
// /prx/summary/AB1234_10.json: a product's summary, support articles, specifications, features,
// assets and disclaimers, a support article, a category's care-line contacts, category filters and
// the product search. A product without a data file is not found. A product's picture is the
// image file under data/prx/images/ that the path names; the data files name it as
// ${backend.url}/prx/images/..., made this server's address when handed out.
package backend.server;

import com.google.gson.JsonParser;

import java.io.IOException;

final class ProductDataService {
    void register(LocalBackend backend) {
        backend.on("GET", "/prx/([a-z]+/[^/]+\\.json)", this::productData);
        backend.on("GET", "/prx/images/([^/]+\\.png)", this::image);
    }

    private Reply productData(Call call) {
        try {
            String text = DataFiles.text("prx/" + call.group(1));
            return Reply.json(200, JsonParser.parseString(text.replace("${backend.url}", System.getProperty("backend.url"))));
        } catch (IOException e) {
            return Reply.error(404, "No product data for " + call.group(1));
        }
    }

    private Reply image(Call call) {
        try {
            return Reply.bytes(200, DataFiles.bytes("prx/images/" + call.group(1)), "image/png");
        } catch (IOException e) {
            return Reply.error(404, "No image " + call.group(1));
        }
    }
}
