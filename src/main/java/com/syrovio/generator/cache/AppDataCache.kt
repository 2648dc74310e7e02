/*
 * Persists whole lists of template categories, feedback messages, model pictures and For You
 * templates in CacheManager. Each list has its own fixed key. Each get passes the element class,
 * so the stored list is read back as that type. Each save and get pair shares one key constant.
 * The For You pair adds a caller-supplied suffix to its key, so each params value keeps its own
 * list.
 */
package com.syrovio.generator.cache

import com.syrovio.generator.module.feedback.bean.FeedbackMessage
import com.syrovio.generator.module.home.bean.ModelPicture
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.TemplateCategoryResponse
import com.bribeza.base.cache.CacheManager

import java.util.ArrayList

/**
 * 以文件的方式缓存所有
 */
object AppDataCache {
    /**
     * 以文件的方式缓存的数据key
     * */
    private const val KEY_TEMPLATE_CATEGORY_CACHE = "file_key__template_category_cache"
    /**
     * Each key is used by exactly one save/get pair. KEY_TEMPLATE_FOR_YOU_CACHE is only a prefix,
     * which the params argument completes.
     */
    private const val KEY_FEEDBACK_CACHE = "file_key_feedback_cache"
    private const val KEY_MODEL_PICTURE = "file_key_model_picture"
    private const val KEY_TEMPLATE_FOR_YOU_CACHE = "file_key__template_for_you_cache"

    /**
     * 模板分类
     */
    fun saveTemplateCategories(data: MutableList<TemplateCategoryResponse>) {
        CacheManager.put(KEY_TEMPLATE_CATEGORY_CACHE, data)
    }

    /**
     * 模板分类
     */
    fun getTemplateCategories(): MutableList<TemplateCategoryResponse>? {
        // Passes an empty ArrayList as the default and the element class for typed reading. The
        // return type is nullable, unlike getFeedbackMessages and getModelPictures.
        return CacheManager.get(
            KEY_TEMPLATE_CATEGORY_CACHE,
            ArrayList(),
            TemplateCategoryResponse::class.java
        )
    }

    /**
     * 缓存留言
     */
    fun saveFeedbackMessages(list: MutableList<FeedbackMessage>) {
        CacheManager.put(KEY_FEEDBACK_CACHE, list)
    }

    /**
     * 缓存留言
     */
    fun getFeedbackMessages(): MutableList<FeedbackMessage> {
        // The return type is non-null. An empty ArrayList is passed as the default value.
        return CacheManager.get(
            KEY_FEEDBACK_CACHE,
            ArrayList(),
            FeedbackMessage::class.java
        )
    }


    /**
     * 缓存模特
     */
    fun saveModelPictures(list: MutableList<ModelPicture>) {
        CacheManager.put(KEY_MODEL_PICTURE, list)
    }

    /**
     * 缓存模特
     */
    fun getModelPictures(): MutableList<ModelPicture> {
        // Same pattern as getFeedbackMessages, with its own key and element class.
        return CacheManager.get(
            KEY_MODEL_PICTURE,
            ArrayList(),
            ModelPicture::class.java
        )
    }

    /**
     * 缓存For YOU模板，params 作为key的后缀
     */
    fun saveTemplatesForYou(params: String, data: MutableList<AiTemplateResponse>) {
        // The key is the prefix plus params. For example, params "7" stores under
        // KEY_TEMPLATE_FOR_YOU_CACHE + "7", so each distinct params value has a separate list.
        CacheManager.put(KEY_TEMPLATE_FOR_YOU_CACHE + params, data)
    }

    /**
     * 缓存For YOU模板，params 作为key的后缀
     */
    fun getTemplatesForYou(params: String): MutableList<AiTemplateResponse>? {
        // params must be the same string used in saveTemplatesForYou. A different value builds a
        // different key and reads a different entry.
        return CacheManager.get(
            KEY_TEMPLATE_FOR_YOU_CACHE + params,
            ArrayList(),
            AiTemplateResponse::class.java
        )
    }
}
