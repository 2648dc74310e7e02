package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.http.ApiClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.http.UploadClient
import com.syrovio.generator.module.templates.bean.response.UploadPhotoUrlResponse
import com.syrovio.generator.util.requireData
import zaltevo.UploadPhotoUrlRequest
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.awaitResponse
import java.io.File

class UploadPhotoRepository {

    /**
     * A non-2xx response returns false, but network failures throw instead of returning false.
     */
    suspend fun uploadPhotoSuspend(token: String, file: String): Boolean {
        val fileBody = File(file).asRequestBody()
        return UploadClient.uploadApi.uploadPhoto(token, fileBody)
            .awaitResponse().isSuccessful
    }

    /**
     * The result is non-null, so callers never receive a missing value from here.
     */
    suspend fun getUploadPhotoUrl(request: UploadPhotoUrlRequest): UploadPhotoUrlResponse =
        ApiClient.templateApi.getUploadPhotoUrl(RequestContent.create(request))
            .requireData()
}
