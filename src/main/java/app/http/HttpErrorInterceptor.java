/*
 * Passes each request down the OkHttp chain unchanged and throws CDAHttpException for any response
 * that is not successful (status outside 200 to 299), so callers only receive successful
 * responses.
 */
package app.http;

import com.contentful.java.cda.CDAHttpException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts the result and throws a {@link CDAHttpException} for unsuccessful responses.
 */
public class HttpErrorInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    final Response response = chain.proceed(request);

    if (!response.isSuccessful()) {
      throw new CDAHttpException(request, response);
    }

    return response;
  }
}
