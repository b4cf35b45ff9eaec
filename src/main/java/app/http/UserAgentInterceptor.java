package app.http;

/**
 * Interceptor which sets the user agent header on each request we make.
 */
public class UserAgentInterceptor extends HeaderInterceptor {
  /**
   * Creates a new UserAgentInterceptor with the given user agent.
   *
   * @param userAgent the user agent to use.
   */
  public UserAgentInterceptor(String userAgent) {
    // The given user agent is sent unchanged as the User-Agent header.
    super("User-Agent", userAgent);
  }
}
