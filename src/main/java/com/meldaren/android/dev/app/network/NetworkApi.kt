package com.meldaren.android.dev.app.network

import com.meldaren.android.dev.util.app.AppInfoUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The service that every request view model calls; ApiService.setBaseUrl builds it anew.
 */
var apiService: ApiService = NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.BASE_URL)

@JvmName("currentApiService")
fun getApiService(): ApiService = apiService

/**
 * Builds the Retrofit services: Gson bodies, and the token saved at login sent with each call.
 * The system property "meldaren.api.url", when set, replaces the base URL (e.g. a local server).
 */
class NetworkApi {

    companion object {
        const val BASE_URL_PROPERTY = "meldaren.api.url"
        val INSTANCE: NetworkApi by lazy { NetworkApi() }
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("token", AppInfoUtil.getToken())
                    .build()
                chain.proceed(request)
            }
            .build()
    }

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}
