/*
 * Wraps two photo-upload requests. requestUploadUrl sends the params to the art service and
 * unwraps the reply into an UploadPhotoUrlResponse. uploadFile sends a file, given by its path, to
 * the file service with a token.
 */
package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.http.AiArtApiClient
import com.syrovio.generator.http.FileServiceClient
import com.syrovio.generator.http.RequestContent
import com.syrovio.generator.module.templates.bean.response.UploadPhotoUrlResponse
import com.syrovio.generator.util.unwrap
import zaltevo.UploadPhotoParams
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.awaitResponse
import java.io.File

class UploadPhotoRepository {

    suspend fun uploadFile(token: String, file: String): Boolean {
        val fileBody = File(file).asRequestBody()
        // Any non-2xx status gives false, while a network exception from awaitResponse propagates
        // to the caller.
        return FileServiceClient.getFileServices().upload(token, fileBody)
            .awaitResponse().isSuccessful
    }

    suspend fun requestUploadUrl(request: UploadPhotoParams): UploadPhotoUrlResponse =
        AiArtApiClient.getAiArtServices().getSignedUrl(RequestContent.create(request))
            .unwrap()
}
