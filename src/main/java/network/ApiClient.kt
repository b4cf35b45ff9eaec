package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds a Retrofit client for a base URL that service discovery returned; a new client on every
 * call. Responses are read with Gson.
 */
open class ApiClient {
    open fun getClient(baseUrl: String): Retrofit {
        val okClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder().baseUrl(baseUrl).client(okClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
