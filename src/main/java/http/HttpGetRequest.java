/*
 * Builds and sends one HTTPS GET request. execute appends the URL-encoded params to the base URL
 * as a query string, logs the final URL, and opens a connection carrying the headers gathered
 * through addHeader. It returns the status code together with the body, read as UTF-8 text. The
 * base URL and params are fixed at construction, and headers take effect only if they are added
 * before execute. Responses with status 400 or above are read from the error stream, so their
 * bodies are returned rather than thrown as an exception.
 */
package http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import log.Logger;

public class HttpGetRequest {

    private final String url;
    /**
     * This is the caller's map itself, not a copy, so any edits the caller makes before execute
     * appear in the query.
     */
    private final Map<String, String> params;
    /**
     * Filled only by addHeader. Without any addHeader calls, only the connection's default headers
     * are sent.
     */
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Precondition: params must be non-null; an empty map gives an empty query. Keys go in as
     * given and only values are UTF-8 encoded, e.g. {q="a b", n=null} gives "q=a+b&n=" (order
     * follows the map's iteration).
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder strBuilder = new StringBuilder();

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        // Returning early lets appendQuery leave the URL unchanged, rather than adding a bare '?'
        // for an empty map.
        if (!iterator.hasNext()) {
            return "";
        }

        // The first pair is written without a leading '&', so the loop below can put one in front
        // of every later pair.
        Map.Entry<String, String> entry = iterator.next();

        strBuilder.append(entry.getKey()).append("=")
                .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            entry = iterator.next();

            strBuilder.append("&").append(entry.getKey()).append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        return strBuilder.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);

        return query.isEmpty() ? url : url.contains("?")
                ? url + (!url.endsWith("&") ? "&" + query : query)
                : url + "?" + query;
    }

    /**
     * Decodes the bytes as UTF-8 and copies up to 8192 characters at a time until read returns -1.
     * The stream itself is closed by execute, not here.
     */
    private String readStream(InputStream is) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

        char[] buffer = new char[8 * 1024];
        StringBuilder builder = new StringBuilder();
        int numberOfCharactersRead;

        while ((numberOfCharactersRead = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, numberOfCharactersRead);
        }

        return builder.toString();
    }

    /**
     * Opens a new connection on each call. Any IOException from connecting or reading propagates
     * after the finally block has released the stream and the connection.
     */
    public HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream is = null;

        try {
            String url = appendQuery(this.url, params);

            Logger.getLogger().log("GET Request URL: " + url);

            // The cast works only when the URL yields an HttpsURLConnection; a plain http URL
            // throws ClassCastException here.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            // Both timeouts are 10000 ms, so a connect or a read that stalls for 10 s throws
            // SocketTimeoutException.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            // For codes of 400 and above, getInputStream throws, so the body is taken from
            // getErrorStream instead. getErrorStream may return null, which is why is is checked
            // before reading.
            int statusCode = connection.getResponseCode();

            is = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String content = null;

            if (is != null) {
                content = readStream(is);
            }

            return new HttpResponse(statusCode, content);
        } finally {
            if (is != null) {
                is.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Calling this again with the same key replaces the earlier value. It returns this, so calls
     * can be chained before execute.
     */
    public HttpGetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }
}
