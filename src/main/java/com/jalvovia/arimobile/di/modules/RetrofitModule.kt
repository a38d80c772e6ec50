/*
 * Builds one Retrofit instance per backend base URL, each parsing JSON with a Gson converter and
 * running calls on the RxJava IO scheduler. The user-info, request, skill-log and organization
 * clients go through okHttpClient, which adds the caller's access-token interceptor and a
 * body-level logger. The media client and createRetrofit go through mediaOkHttpClient, which adds
 * no interceptors. Each factory call creates its own OkHttpClient, Gson and logging interceptor.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.utils.UnsafeOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The four token-bearing factories differ only in their ApiConfig base URL. Retrofit rejects a
 * base URL whose path does not end in "/" when build runs.
 */
fun createUserInfoClient(accessTokenInterceptor: Interceptor): Retrofit = Retrofit.Builder()
    .client(okHttpClient(accessTokenInterceptor, networkLoggingInterceptor()))
    .addConverterFactory(converterFactory())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .baseUrl(ApiConfig.baseUrlUserInfo)
    .build()

/**
 * Requests from this client carry no access token and pass through no logging interceptor.
 */
fun createMediaClient(): Retrofit = Retrofit.Builder()
    .client(mediaOkHttpClient(networkLoggingInterceptor()))
    .addConverterFactory(converterFactory())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .baseUrl(ApiConfig.baseUrlMedia)
    .build()

fun createRequestClient(accessTokenInterceptor: Interceptor): Retrofit = Retrofit.Builder()
    .client(okHttpClient(accessTokenInterceptor, networkLoggingInterceptor()))
    .addConverterFactory(converterFactory())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .baseUrl(ApiConfig.baseUrlRequest)
    .build()

fun createSkillLogClient(accessTokenInterceptor: Interceptor): Retrofit = Retrofit.Builder()
    .client(okHttpClient(accessTokenInterceptor, networkLoggingInterceptor()))
    .addConverterFactory(converterFactory())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .baseUrl(ApiConfig.baseUrlSkilllog)
    .build()

fun createOrganizationClient(accessTokenInterceptor: Interceptor): Retrofit = Retrofit.Builder()
    .client(okHttpClient(accessTokenInterceptor, networkLoggingInterceptor()))
    .addConverterFactory(converterFactory())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .baseUrl(ApiConfig.baseUrlOrganization)
    .build()

/**
 * Client for NetworkModuleDefinitions: like the media client, it adds no access-token interceptor.
 */
fun createRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .client(mediaOkHttpClient(networkLoggingInterceptor()))
    .addConverterFactory(converterFactory())
    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
    .baseUrl(baseUrl)
    .build()

fun converterFactory(): GsonConverterFactory = GsonConverterFactory.create(gson())

fun gson(): Gson {
    // Lenient parsing accepts slightly malformed JSON such as unquoted names. serializeNulls
    // writes null fields as explicit JSON nulls in request bodies instead of omitting them.
    return GsonBuilder().setPrettyPrinting().serializeNulls().setLenient().create()
}

fun networkLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    // BODY logs the method, URL, headers and full bodies of every request and response.
    level = HttpLoggingInterceptor.Level.BODY
    // Keep access tokens out of the logged request headers
    redactHeader("Authorization")
}

/**
 * Interceptors run in the order they are added, so the logger sees each request after the
 * access-token interceptor has changed it.
 */
fun okHttpClient(
    accessTokenInterceptor: Interceptor,
    loggingInterceptor: HttpLoggingInterceptor
): OkHttpClient = with(OkHttpClient().newBuilder()) {
    // The build environment is fixed to "production", so the unsafe client is only used for local builds
    (if ("production" == "local") {
        UnsafeOkHttpClient.unsafeOkHttpClient
    } else {
        this
    })
        .addInterceptor(accessTokenInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()
}

/**
 * Returns a client with OkHttp's default settings and no interceptors.
 */
fun mediaOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
    OkHttpClient().newBuilder().build()
