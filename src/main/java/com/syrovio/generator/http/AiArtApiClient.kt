/*
 * Builds one Retrofit proxy for AiArtServices when the object is first used, and getAiArtServices
 * returns that same proxy on every call. The base URL is read only at that moment, so a later
 * change in ServerUrls does not reach this proxy.
 */
package com.syrovio.generator.http

import com.syrovio.generator.http.api.AiArtServices
import com.syrovio.generator.base.i18n.constants.ServerUrls

import cymetra.RequestPassthroughInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AiArtApiClient {
	
	/**
	 * These fields must stay declared above service, because its initializer calls
	 * createHttpClient, which reads them. A field declared below it would still be 0, and OkHttp
	 * treats 0 as no timeout.
	 */
	private var connectTimeoutSeconds: Long = 10
	private var readTimeoutSeconds: Long = 30
	private var writeTimeoutSeconds: Long = 30
	
	private val service: AiArtServices = Retrofit.Builder()
		.addConverterFactory(GsonConverterFactory.create())
		.baseUrl(ServerUrls.currentBaseUrl())
		.client(createHttpClient())
		.build()
		.create(AiArtServices::class.java)
	
	private fun createHttpClient(): OkHttpClient {
		return OkHttpClient.Builder()
			.retryOnConnectionFailure(true)
			.addInterceptor(RequestPassthroughInterceptor())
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
	
	fun getAiArtServices(): AiArtServices {
		return service
	}

}
