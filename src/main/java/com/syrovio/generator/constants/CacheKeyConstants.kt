/*
 * Holds the string keys used to store and look up small values such as install time, reward and
 * generation counters, guide flags, last task data and request timestamps, plus keys for locally
 * cached files. The small-value keys start with "sp_key_home_" and the file keys with "file_key_";
 * most are fixed at compile time by joining a prefix constant and a suffix, while combineKey joins
 * a prefix and a sub-key at run time. Each value is the exact string used as a key, so editing one
 * makes anything saved under the old string unreachable through that constant.
 */
package com.syrovio.generator.constants

import android.text.TextUtils
import com.bribeza.base.cache.BaseCacheKeys
import java.security.InvalidParameterException

object CacheKeyConstants : BaseCacheKeys() {

    /**
     * Written out in full rather than built from homePrefix; its value has two underscores after
     * "home".
     */
    const val homeAppInstallTime = "sp_key_home__app_install_time"//安装app的时间

    const val homeAiRewardCount = "sp_key_home_ai_reward_count"//总共通过激励视频次数
    const val homeUserBenefitImageCount = "sp_key_home_user_benefit_image_count"//总共通过激励视频获得的免费次数
    const val homeUserBenefitVideoCount = "sp_key_home_user_benefit_video_count"//总共通过激励视频获得的免费次数

    const val homeRateIsSecondDay = "sp_key_home_rate_is_second_day"//记录用户的第一次打开app和第二天打开app

    /**
     * Ends in an underscore, so suffixes that begin with one give a double underscore: homeAiNsfw
     * is "sp_key_home__ai_nsfw", while homeAiHdGenerateCount is
     * "sp_key_home_ai_hd_generate_count".
     */
    const val homePrefix = "sp_key_home_"
    const val homeAiNsfw = homePrefix + "_ai_nsfw" //NSFW图片过滤
    const val homeAiHdGenerateCount = homePrefix + "ai_hd_generate_count" //HD生成次数
    const val homeAiGenerateCount = homePrefix + "ai_generate_count" //AI转绘次数
    const val homeAiArtGenerateCount = homePrefix + "_ai_art_generate_count" //AI StyleArt成功生成次数计数
    const val homeVideoTemplateGenerateCount = homePrefix + "_video_template_generate_count" //模板生成次数
    const val homeTextToGenerateCount = homePrefix + "text_to_generate_count" // 私人定制生成次数
    const val homeTextToRewardCount = homePrefix + "text_to_reward_count" // 私人定制激励视频次数奖励
    const val homeTextToImgInspirationGuide = homePrefix + "text_to_img_inspiration_guide"//私人定制灵感教程guide
    const val homeTextToImgHelpGuide = homePrefix + "text_to_img_help_guide"//私人定制help教程guide
    const val homeTextToImgGenerateGuide = homePrefix + "text_to_img_generate_guide"//私人生成指南
    const val homeTextToImgDisplay = homePrefix + "text_to_img_display" //私人定制功能的显示与隐藏
    const val homeDisplayRecommendTag = homePrefix + "_display_recommend_tag" //推荐灵感视图的显示与隐藏
    const val homeLoginUserInfo = homePrefix + "login_user_info" // 登录用户信息

    const val homeTemplateGuide = homePrefix + "template_guide" // 模版教程显示控制
    const val homeAutoRemoveWatermark = homePrefix + "_auto_remove_watermark" // 自动去水印
    const val homeAutoHdExport = homePrefix + "_auto_hd_export" // 自动高清导出
    const val homeGalleryLastScanId = homePrefix + "_gallery_last_scan_id" // 记录上次检查scan的Id
    const val homeGalleryScanResult = homePrefix + "_gallery_scan_result" // 保存扫描结果

    const val homeLastSdTaskId = homePrefix + "last_sd_task_id"//记录上次sd任务Id
    const val homeLastSdTaskFile = homePrefix + "last_sd_task_file"//记录上次sd生成图片的file

    const val homeFeedbackLastMessageTime = homePrefix + "feedback_last_message_time"//记录上一次用户拉取消息时间戳

    const val homeLastCustomPrompt = homePrefix + "last_custom_prompt"//记录上次用户输入的定制prompt
    const val homeLastSelectedPrompt = homePrefix + "last_selected_prompt"//记录上次用户勾选的定制prompt

    const val homeLastTemplateCategoryRequestTimestamp = homePrefix + "last_template_category_request_timestamp"//首页记录最后一次请求模版分类的请求时间
    const val homeLastForYouTemplateRequestTimestamp = homePrefix + "last_for_you_template_request_timestamp"//首页记录最后一次请求模版foryou的请求时间
    const val homeLastAiArtStyleRequestTimestamp = homePrefix + "last_ai_art_style_request_timestamp"//首页记录最后一次请求AI Art style请求时间
    const val homeLastAiArtInspirationsRequestTimestamp = homePrefix + "last_ai_art_inspirations_request_timestamp"//首页记录最后一次请求AI Art inspirations请求时间


    //文件
    const val filePrefix = "file_key_"
    const val fileFeedbackCache = filePrefix + "feedback_cache" //意见反馈页面加载缓存
    /**
     * filePrefix ends in an underscore and this suffix starts with one, giving
     * "file_key__template_for_you_cache"; the same holds for each key down to
     * fileSavePictureCache.
     */
    const val fileTemplateForYouCache = filePrefix + "_template_for_you_cache" //模板为你选
    const val fileTemplateCategoryCache = filePrefix + "_template_category_cache" //模板分类
    const val fileAiArtStyleCache = filePrefix + "_ai_art_style_cache" //AI生成的风格
    const val fileAiArtInspirationsCategoryCache = filePrefix + "_ai_art_inspirations_category_cache" //AI Art inspirations 分类列表
    const val fileAiArtInspirationsCache = filePrefix + "_ai_art_inspirations_cache" //AI Art inspirations 二维列表
    const val fileSavePictureCache = filePrefix + "_save_picture_cache" //保存图片的本地文件缓存路径

    const val filePrefixCloud = "file_key_cloud_"
    /**
     * Built from filePrefix, not filePrefixCloud, so its value is "file_key_model_picture".
     */
    const val fileModelPicture = filePrefix + "model_picture"


    /**
     * Joins the two parts with no separator, e.g. combineKey(filePrefixCloud, "42") returns
     * "file_key_cloud_42".
     */
    fun combineKey(primaryKey: String, subKey: String): String{
        // An empty part is rejected before joining, so the call never returns a bare prefix or a
        // bare sub-key as a key; callers must expect InvalidParameterException.
        if(TextUtils.isEmpty(primaryKey) || TextUtils.isEmpty(subKey)){
            throw InvalidParameterException()
        }
        return primaryKey+subKey
    }
}
