/*
 * Moves raw files to and from a full URL passed with each call, which bypasses the client's base
 * URL.
 */
package com.syrovio.generator.http.api

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileServices {

    @PUT
    @JvmSuppressWildcards
    fun upload(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    /**
     * Asking for identity encoding keeps the server from compressing the reply, so the streamed
     * bytes match the file.
     */
    @Headers("Accept-Encoding:identity")
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody?


}
