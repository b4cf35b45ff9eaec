/*
 * Wraps two configuration downloads in RxJava Singles. Each public method builds a Retrofit client
 * for the config base URL at once, but the HTTP call is only made when the Single is subscribed.
 * The shared callback then passes the call's asynchronous result to the Single's emitter.
 */
package com.philips.cdp.ohc.pririren.backend.communication.auroracloud;

import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.APIClient;
import com.philips.cdp.ohc.pririren.backend.communication.auroracloud.retrofit.ConfigInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ApiRequest {

    /**
     * Bridges Retrofit's callback to the Single. A response with a body succeeds. A null body,
     * which Retrofit returns for non-2xx responses, ends in onError, as does a transport failure.
     * So subscribers never receive a null value, which a Single does not allow.
     */
    private Callback<ResponseBody> getApiResponse(SingleEmitter<ResponseBody> e) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (body != null) {
                    e.onSuccess(body);
                } else {
                    e.onError(new Throwable());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                e.onError(t);
            }
        };
    }

    public Single<ResponseBody> getConfiguration() {
        Retrofit apiClient = new APIClient().getRetrofitInstance(APIClient.BASE_URL_CONFIG);
        ConfigInterface configInterface = apiClient.create(ConfigInterface.class);
        // The Call is created inside the lambda, so each subscription sends its own request
        // instead of reusing one Call, which Retrofit allows to be executed only once.
        return Single.create(e -> {
            Call<ResponseBody> call = configInterface.getConfig();
            call.enqueue(getApiResponse(e));
        });
    }

    public Single<ResponseBody> getDynamicConfiguration() {
        Retrofit apiClient = new APIClient().getRetrofitInstance(APIClient.BASE_URL_CONFIG);
        ConfigInterface configInterface = apiClient.create(ConfigInterface.class);
        return Single.create(e -> {
            Call<ResponseBody> call = configInterface.getCategoryConfig();
            call.enqueue(getApiResponse(e));
        });
    }

}
