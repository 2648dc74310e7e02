/*
 * Holds mutable task parameters that Gson maps to and from the snake_case JSON keys named in each
 * SerializedName, with every field given a default.
 */
package model

import com.syrovio.generator.cache.HomeCache
import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor, so Gson-parsed
 * objects keep these defaults for absent keys. For example, batchSize stays 1, and instTs is taken
 * from HomeCache.getAppInstallTime() at construction.
 */
data class SDTaskParams(
    @SerializedName("tpl_id")
    var tplId : String? = null,

    @SerializedName("prompt")
    var prompt : String? = null,

    @SerializedName("negative_prompt")
    var negativePrompt : String? = null,

    @SerializedName("kind")
    var kind : String? = null,

    @SerializedName("image_scale")
    var imageScale : String? = null,

    @SerializedName("convert_image_url")
    var convertImageUrl : String? = null,

    @SerializedName("batch_size")
    var batchSize : Int = 1,

    @SerializedName("skin_prompt")
    var skinPrompt : String? = null,

    @SerializedName("gender_prompt")
    var genderPrompt : String? = null,

    @SerializedName("inst_ts")
    var instTs:String = HomeCache.getAppInstallTime().toString(),

    @SerializedName("denoising_strength")
    var denoisingStrength:Double? = null,

    @SerializedName("cfg_scale")
    var cfgScale:Double? = null,

    @SerializedName("steps")
    var steps:Int?=null,

    @SerializedName("vip_status")
    var vip_status:Boolean?=null,

    )
