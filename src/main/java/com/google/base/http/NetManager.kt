/*
 * Creates API service proxies with Retrofit on AppConfig.baseApiUrl, decoding with Gson and
 * answering as RxJava 3 types; sInstance is shared.
 */
package com.google.base.http

import app.config.AppConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app's API services, on AppConfig.baseApiUrl. */
class NetManager {
    /**
     * A new Retrofit is built on each call, so a changed baseApiUrl reaches later services.
     */
    fun <T> getService(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(AppConfig.baseApiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(service)

    companion object {
        @JvmField
        val sInstance = NetManager()
    }
}
