/*
 * Supplies the local side of HomeDataSource, the type HomeRepository takes as localDataSource.
 */
package com.syrovio.generator.module.home.repository

import com.syrovio.generator.module.home.bean.ModelPictureResponse

class HomeLocalDataSource : HomeDataSource {
    override suspend fun fetchModelPicture(): ModelPictureResponse {
        TODO("Not yet implemented")
    }
}
