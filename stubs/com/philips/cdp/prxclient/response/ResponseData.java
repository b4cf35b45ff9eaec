// Stand-in for the maker's product data client (PRX, not served by any registry): the base of
// every response.
package com.philips.cdp.prxclient.response;

public abstract class ResponseData {
}
