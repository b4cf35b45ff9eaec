// Stand-in for the maker's product data client (PRX, not served by any registry): a failed request.
package com.philips.cdp.prxclient.error;

public class PrxError {
    public enum PrxErrorType {
        NOT_FOUND(404, "Product data not found"),
        NOT_INITIALIZED(-1, "PRX client not initialised");

        private final int id;
        private final String description;

        PrxErrorType(int id, String description) {
            this.id = id;
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }
    }

    private final String description;
    private final int statusCode;

    public PrxError(String description, int statusCode) {
        this.description = description;
        this.statusCode = statusCode;
    }

    public String getDescription() {
        return description;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
