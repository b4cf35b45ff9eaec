package app.http;

/**
 * Interceptor which sets a bearer authorization header on each request we make.
 */
public class BearerAuthInterceptor extends HeaderInterceptor {
  /**
   * Creates a new interceptor with the given token, which sets the authorization header.
   *
   * @param token the token to use as authorization.
   */
  public BearerAuthInterceptor(String token) {
    super("Authorization", "Bearer " + token);
  }
}
