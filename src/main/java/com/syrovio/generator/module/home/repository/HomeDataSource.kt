/*
 * Contract shared by the local and remote sources that HomeRepository receives.
 */
package com.syrovio.generator.module.home.repository

import com.syrovio.generator.module.home.bean.ModelPictureResponse

interface HomeDataSource {
    /**
     * query model picture resource.
     */
    suspend fun fetchModelPicture(): ModelPictureResponse
}
