/*
 * Holds a single FileServices proxy whose OkHttp client logs every request and response. The base
 * URL is required by Retrofit but only applies to relative URLs, and FileServices calls pass full
 * URLs through @Url.
 */
package com.syrovio.generator.http

import com.syrovio.generator.http.api.FileServices
import com.syrovio.generator.base.i18n.constants.ServerUrls

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FileServiceClient {
	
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
			.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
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
