/*
 * Merges the remote and local template sources. Categories come back as a Flow. The network result
 * is first written to the local cache. If nothing was emitted, the cached list is emitted, or else
 * a bundled asset JSON, with every template marked isCache. A network failure emits an error
 * instead, which skips that fallback. AI template pages go straight to the remote source.
 */
package com.syrovio.generator.module.templates.repository

import com.syrovio.generator.common.Resource
import com.syrovio.generator.data.model.Page
import com.syrovio.generator.data.model.PageList
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import zaltevo.CategoryIdParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEmpty

class TemplateRepository(
    private val localDataSource: TemplateLocalDataSource,
    private val remoteDataSource: TemplateRemoteDataSource
) {

    suspend fun fetchAiTemplates(request: CategoryIdParams, page: Page): PageList<AiTemplateResponse>? {
        return remoteDataSource.fetchAiTemplates(request, page)
    }

    suspend fun fetchTemplateCategory(): Flow<Resource<List<TemplateCategoryResponse>>> =
        flow<Resource<List<TemplateCategoryResponse>>> {
            val result = kotlin.runCatching {
                remoteDataSource.fetchTemplateCategories()
            }
            // Fresh data is only cached here; onEmpty then emits it from the cache
            result.onSuccess {
                localDataSource.saveTemplateCategories(it)
            }
            result.onFailure {
                it.printStackTrace()
                // Emitting makes the flow non-empty, so onEmpty is skipped and an error is never
                // followed by cached or bundled categories.
                emit(Resource.error(it, null))
            }
        }.onEmpty {
            val list = localDataSource.getTemplateCategories()
            if (!list.isNullOrEmpty()) {
                // This also marks lists that were just fetched, because a successful fetch reaches
                // the collector only through this cached path.
                list.forEach {
                    it.templates.forEach {
                        it.isCache = true
                    }
                }
                emit(Resource.success(list))
            } else {
                try {
                    // Reads the whole asset as UTF-8 text, and use closes the stream even if
                    // reading throws.
                    val json =
                        BaseApplication.appContext.assets.open("default_template_category.json").use { it.readBytes() }.toString(Charsets.UTF_8)
                    val type = object : TypeToken<List<TemplateCategoryResponse>>() {}.type
                    val data = GsonUtils.fromJson<List<TemplateCategoryResponse>>(json, type)
                    data.forEach {
                        it.templates.forEach {
                            it.isCache = true
                        }
                    }
                    emit(Resource.success(data))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
}
