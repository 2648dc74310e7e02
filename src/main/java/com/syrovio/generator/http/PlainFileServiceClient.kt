/*
 * Builds a second FileServices proxy with the same retry and timeouts as FileServiceClient but
 * with no interceptor, so calls pass through OkHttp without being logged. The proxy is created
 * once, when the object is first touched.
 */
package com.syrovio.generator.http

import com.syrovio.generator.http.api.FileServices
import com.syrovio.generator.base.i18n.constants.ServerUrls

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PlainFileServiceClient {

    /**
     * createHttpClient reads these during the initialization of service, so they must stay above
     * it. A call fails after 10 s without a connection, or after 30 s with no progress on a single
     * read or write.
     */
    private var connectTimeoutSeconds: Long = 10
    private var readTimeoutSeconds: Long = 30
    private var writeTimeoutSeconds: Long = 30

    private val service: FileServices = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(ServerUrls.currentBaseUrl())
        .client(createHttpClient())
        .build()
        .create(FileServices::class.java)

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(
                connectTimeoutSeconds,
                TimeUnit.SECONDS
            )
            .readTimeout(
                readTimeoutSeconds,
                TimeUnit.SECONDS
            )
            .writeTimeout(
                writeTimeoutSeconds,
                TimeUnit.SECONDS
            )
            .build()
    }

    fun getFileServices(): FileServices {
        return service
    }

}
