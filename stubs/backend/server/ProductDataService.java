// Part of the local backend stand-in: the product data service (PRX) that the product data client
// stand-in asks. Each answer is the data file under data/prx/ that the path names, such as
// /prx/summary/AB1234_10.json: a product's summary, support articles, specifications, features,
// assets and disclaimers, a support article, a category's care-line contacts, category filters and
// the product search. A product without a data file is not found.
package backend.server;

import java.io.IOException;

final class ProductDataService {
    void register(LocalBackend backend) {
        backend.on("GET", "/prx/([a-z]+/[^/]+\\.json)", this::productData);
    }

    private Reply productData(Call call) {
        try {
            return Reply.json(200, DataFiles.read("prx/" + call.group(1)));
        } catch (IOException e) {
            return Reply.error(404, "No product data for " + call.group(1));
        }
    }
}
