package app.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor which sets a header.
 */
public class HeaderInterceptor implements Interceptor {
  /**
   * The header name.
   */
  private final String headerName;

  /**
   * The header value.
   */
  private final String headerValue;

  /**
   * Creates a new HeaderInterceptor with the given header name and value.
   *
   * @param headerName  the name of the header.
   * @param headerValue the value of the header.
   */
  public HeaderInterceptor(String headerName, String headerValue) {
    this.headerName = headerName;
    this.headerValue = headerValue;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // OkHttp requests are immutable, so a rebuilt copy carrying the header via header(...) is sent down
    // the chain on every request.
    final Request request = chain.request()
        .newBuilder()
        .header(headerName, headerValue)
        .build();

    return chain.proceed(request);
  }
}
