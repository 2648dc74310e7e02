/*
 * Reads and writes home-screen and account state in CacheManager, using one fixed key per value.
 * Each key is declared next to the methods that use it. Most members are plain get/set pairs whose
 * getters pass a default (0, 0L, false, true or an empty string) for keys never written. The
 * consume methods are one-shot flags: the first call returns true and writes false.
 * markRateSecondDay and getAppInstallTime work out a value and store it themselves, and the
 * gallery scan result is kept as one comma-joined string. Setters store the value they are given,
 * so counting means a get, an add and a set.
 */
package com.syrovio.generator.cache

import android.content.pm.PackageManager
import android.text.TextUtils

import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.module.login.bean.response.SignInResponse
import com.blankj.utilcode.util.TimeUtils
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.cache.CacheManager

import java.util.ArrayList

/**
 * home存储管理
 */
object HomeCache {
    /**
     * Keys for the counters below. The benefit counts are read and written as Long, the others as
     * Int. Every counter defaults to 0 on read.
     */
    private const val KEY_AI_RESOLVE_COUNT = "sp_key_home_ai_hd_generate_count"
    private const val KEY_AI_REWARD_COUNT = "sp_key_home_ai_reward_count"
    private const val KEY_AI_GENERATE_COUNT = "sp_key_home_ai_generate_count"
    private const val KEY_USER_BENEFIT_IMAGE_COUNT = "sp_key_home_user_benefit_image_count"
    private const val KEY_USER_BENEFIT_VIDEO_COUNT = "sp_key_home_user_benefit_video_count"
    private const val KEY_FEEDBACK_LAST_MESSAGE_TIME = "sp_key_home_feedback_last_message_time"
    /**
     * Holds a whole SignInResponse object. setLoginUserInfo(null) removes this key instead of
     * storing null.
     */
    private const val KEY_LOGIN_USER_INFO = "sp_key_home_login_user_info"
    private const val KEY_LAST_TEMPLATE_CATEGORY_REQUEST_TIMESTAMP =
        "sp_key_home_last_template_category_request_timestamp"
    private const val KEY_LAST_FOR_YOU_TEMPLATE_REQUEST_TIMESTAMP =
        "sp_key_home_last_for_you_template_request_timestamp"
    private const val KEY_LAST_AI_ART_STYLE_REQUEST_TIMESTAMP =
        "sp_key_home_last_ai_art_style_request_timestamp"
    private const val KEY_LAST_AI_ART_INSPIRATIONS_REQUEST_TIMESTAMP =
        "sp_key_home_last_ai_art_inspirations_request_timestamp"
    /**
     * Holds the epoch-millisecond time written by markRateSecondDay.
     */
    private const val KEY_RATE_IS_SECOND_DAY = "sp_key_home_rate_is_second_day"

    /**
     * 记录AI生成成功次数
     */
    fun setAiGenerateCount(n: Int) {
        // Stores n as given. To count one more success, read getAiGenerateCount, add one and pass
        // the sum; for example, 4 becomes 5.
        CacheManager.put(KEY_AI_GENERATE_COUNT, n)
    }

    /**
     * 记录AI生成成功次数
     */
    fun getAiGenerateCount(): Int {
        return CacheManager.getInt(KEY_AI_GENERATE_COUNT, 0)
    }

    /**
     * AI超分处理次数
     */
    fun getAiHdGenerateCount(): Int {
        return CacheManager.getInt(KEY_AI_RESOLVE_COUNT, 0)
    }

    /**
     * AI超分处理次数
     */
    fun setAiHdGenerateCount(n: Int) {
        CacheManager.put(KEY_AI_RESOLVE_COUNT, n)
    }

    /**
     * 记录AI奖励应用：保存操作
     */
    fun setAiRewardCount(n: Int) {
        CacheManager.put(KEY_AI_REWARD_COUNT, n)
    }

    /**
     * 记录AI奖励应用：保存操作
     */
    fun getAiRewardCount(): Int {
        return CacheManager.getInt(KEY_AI_REWARD_COUNT, 0)
    }

    /**
     * 用户在当前是否有奖励次数
     */
    fun getUserBenefitImageCount(): Long {
        // Read with getLong and written with a Long, unlike the Int counters above. Reads 0L when
        // never set.
        return CacheManager.getLong(KEY_USER_BENEFIT_IMAGE_COUNT, 0L)
    }

    /**
     * 用户在当前是否有奖励次数
     */
    fun setUserBenefitImageCount(n: Long) {
        CacheManager.put(KEY_USER_BENEFIT_IMAGE_COUNT, n)
    }

    /**
     * 用户在当前视频是否有奖励次数
     */
    fun getUserBenefitVideoCount(): Long {
        return CacheManager.getLong(KEY_USER_BENEFIT_VIDEO_COUNT, 0L)
    }

    /**
     * 用户当前视频是否有奖励次数
     */
    fun setUserBenefitVideoCount(n: Long) {
        CacheManager.put(KEY_USER_BENEFIT_VIDEO_COUNT, n)
    }

    /**
     * feedback上次读取消息时间
     */
    fun getFeedbackLastMessageTime(): Long {
        // A value of 0 means no read time has been recorded yet.
        return CacheManager.getLong(KEY_FEEDBACK_LAST_MESSAGE_TIME, 0)
    }

    /**
     * feedback上次读取消息时间
     */
    fun setFeedbackLastMessageTime(n: Long) {
        CacheManager.put(KEY_FEEDBACK_LAST_MESSAGE_TIME, n)
    }

    /**
     * 保存登录用户信息，为空时清除
     */
    fun setLoginUserInfo(response: SignInResponse?) {
        // With null, the key is removed, so the next getLoginUserInfo read uses the default it
        // passes.
        if (response != null) {
            CacheManager.put(KEY_LOGIN_USER_INFO, response)
        } else {
            CacheManager.remove(KEY_LOGIN_USER_INFO)
        }
    }

    /**
     * 读取登录用户信息
     */
    fun getLoginUserInfo(): SignInResponse {
        // The return type is non-null, and a new SignInResponse is passed as the default. Callers
        // therefore check its fields, not null, to tell whether a user is stored.
        return CacheManager.get(KEY_LOGIN_USER_INFO, SignInResponse(), SignInResponse::class.java)
    }

    private const val KEY_DISPLAY_RECOMMEND = "sp_key_home__display_recommend_tag"

    /**
     * 是否展示滚动显示的标签
     */
    fun consumeDisplayRecommendTag(): Boolean {
        // Defaults to true. On a fresh install the first call returns true and stores false, and
        // every later call returns false until the key is cleared or set again.
        var display = CacheManager.getBoolean(KEY_DISPLAY_RECOMMEND, true)
        if (display) {
            // 重置了则是消费状态
            CacheManager.put(KEY_DISPLAY_RECOMMEND, false)
        }
        return display
    }

    private const val KEY_SAVE_PICTURE_CACHE = "file_key__save_picture_cache"

    /**
     * 缓存导出的图片
     */
    fun getSavePictureCache(): List<ExportedPicture>? {
        // Passes an empty ArrayList as the default. The return type is still nullable, so callers
        // handle null.
        return CacheManager.get(
            KEY_SAVE_PICTURE_CACHE,
            ArrayList(),
            ExportedPicture::class.java
        )
    }

    /**
     * 缓存导出的图片
     */
    fun setSavePictureCache(data: MutableList<ExportedPicture>) {
        CacheManager.put(KEY_SAVE_PICTURE_CACHE, data)
    }

    private const val KEY_TEXT_TO_IMG_DISPLAY = "sp_key_home_text_to_img_display"

    /**
     * 是否第一次进入首页文字生成图片
     */
    fun consumeTextToImgDisplay(): Boolean {
        // Same one-shot pattern as consumeDisplayRecommendTag, with its own key. Consuming this
        // flag leaves the other guide flags untouched.
        var display = CacheManager.getBoolean(KEY_TEXT_TO_IMG_DISPLAY, true)
        if (display) {
            // 重置了则是消费状态
            CacheManager.put(KEY_TEXT_TO_IMG_DISPLAY, false)
        }
        return display
    }

    private const val KEY_TEXT_TO_IMG_GENERATE_GUIDE = "sp_key_home_text_to_img_generate_guide"

    /**
     * 是否第一次进入文字生成图片
     */
    fun consumeTextToImgGenerateGuide(): Boolean {
        // Returns true on the first call only. It is independent of
        // consumeTextToImgInspirationGuide, which uses a separate key.
        var generateGuide = CacheManager.getBoolean(KEY_TEXT_TO_IMG_GENERATE_GUIDE, true)
        if (generateGuide) {
            // 重置了则是消费状态
            CacheManager.put(KEY_TEXT_TO_IMG_GENERATE_GUIDE, false)
        }
        return generateGuide
    }

    private const val KEY_TEXT_TO_IMG_INSPIRATION_GUIDE =
        "sp_key_home_text_to_img_inspiration_guide"

    /**
     * 是否第一次进入文字生成图片
     */
    fun consumeTextToImgInspirationGuide(): Boolean {
        // One-shot flag with its own key; the first call returns true and stores false.
        var generateGuide = CacheManager.getBoolean(KEY_TEXT_TO_IMG_INSPIRATION_GUIDE, true)
        if (generateGuide) {
            // 重置了则是消费状态
            CacheManager.put(KEY_TEXT_TO_IMG_INSPIRATION_GUIDE, false)
        }
        return generateGuide
    }

    private const val KEY_TEMPLATE_GUIDE = "sp_key_home_template_guide"

    /**
     * 是否第一次进入模板选择
     */
    fun consumeTemplateGuide(): Boolean {
        // One-shot flag for the template guide; every call after the first returns false.
        var generateGuide = CacheManager.getBoolean(KEY_TEMPLATE_GUIDE, true)
        if (generateGuide) {
            // 重置了则是消费状态
            CacheManager.put(KEY_TEMPLATE_GUIDE, false)
        }
        return generateGuide
    }

    private const val KEY_TEXT_TO_IMG_HELP_GUIDE = "sp_key_home_text_to_img_help_guide"

    /**
     * 读取是否需要展示文字生成图片help指引
     */
    fun getTextToImgHelpGuide(): Boolean {
        // Unlike the consume methods, reading does not clear this flag. It stays true until
        // setTextToImgHelpGuide(false) is called.
        return CacheManager.getBoolean(KEY_TEXT_TO_IMG_HELP_GUIDE, true)
    }

    /**
     * 设置是否需要展示文字生成图片help指引
     */
    fun setTextToImgHelpGuide(show: Boolean) {
        CacheManager.put(KEY_TEXT_TO_IMG_HELP_GUIDE, show)
    }

    private const val KEY_LAST_CUSTOM_PROMPT = "sp_key_home_last_custom_prompt"

    /**
     * 获取上次设定的提示词-自定义标签，读取失败时重置
     */
    fun getLastCustomPrompt() = try {
        // The elvis operator turns a null read into "". If the read throws anything, the stored
        // prompt is overwritten with "" and "" is returned.
        CacheManager.getString(KEY_LAST_CUSTOM_PROMPT, "") ?: ""
    } catch (e: Throwable) {
        setLastCustomPrompt("")
        ""
    }

    /**
     * 设置上次设定的提示词-自定义标签
     */
    fun setLastCustomPrompt(prompt: String) {
        CacheManager.put(KEY_LAST_CUSTOM_PROMPT, prompt)
    }

    private const val KEY_LAST_SELECTED_PROMPT = "sp_key_home_last_selected_prompt"

    /**
     * 获取上次选中的提示词，读取失败或为空值时重置
     */
    fun getLastSelectedPrompt(): String = try {
        // There is no null guard here. Only a thrown error resets the stored value; an empty
        // stored value is returned as it is.
        CacheManager.getString(KEY_LAST_SELECTED_PROMPT, "")
    } catch (e: Throwable) {
        setLastSelectedPrompt("")
        ""
    }

    /**
     * 设置上次选中的提示词
     */
    fun setLastSelectedPrompt(prompt: String) {
        CacheManager.put(KEY_LAST_SELECTED_PROMPT, prompt)
    }

    /**
     * Backs both the watermarkRemoved property and get/setAutoRemoveWatermark, so the two read and
     * write the same value. Reads false until first set.
     */
    private const val KEY_AUTO_REMOVE_WATERMARK = "sp_key_home__auto_remove_watermark"

    /**
     * 获取是否自定去水印
     */
    /** The settings screen's name for the auto-remove-watermark flag. */
    var watermarkRemoved: Boolean
        get() = getAutoRemoveWatermark()
        set(value) = setAutoRemoveWatermark(value)

    fun getAutoRemoveWatermark() = CacheManager.getBoolean(KEY_AUTO_REMOVE_WATERMARK, false)

    /**
     * 设置是否自定去水印
     */
    fun setAutoRemoveWatermark(show: Boolean) {
        CacheManager.put(KEY_AUTO_REMOVE_WATERMARK, show)
    }

    /**
     * 第二天可以弹出评分
     */
    fun markRateSecondDay(): Boolean {
        // Read before the stored value. It is the time saved when the stored time is not today.
        val current = System.currentTimeMillis()
        // The 0L default is the epoch, which is never today, so the first call ever returns true.
        // For example, two calls on one day give true and then false, and the first call on the
        // next day gives true again.
        var rateSecondDay = CacheManager.getLong(KEY_RATE_IS_SECOND_DAY, 0L)
        // When the stored time is not today, the current time replaces it and true is
        // returned. Otherwise the stored time is kept and false is returned.
        if (!TimeUtils.isToday(rateSecondDay)) {
            CacheManager.put(KEY_RATE_IS_SECOND_DAY, current)
            return true
        }
        return false
    }

    private const val KEY_GALLERY_LAST_SCAN_ID = "sp_key_home__gallery_last_scan_id"
    private const val KEY_GALLERY_SCAN_RESULT = "sp_key_home__gallery_scan_result"

    /**
     * 获取相册上次扫描的ID
     */
    fun getGalleryLastScanId(): Long {
        // Reads 0L when no scan ID has been stored.
        return CacheManager.getLong(KEY_GALLERY_LAST_SCAN_ID, 0L)
    }

    /**
     * 设置相册上次扫描的ID
     */
    fun setGalleryLastScanId(show: Long) {
        CacheManager.put(KEY_GALLERY_LAST_SCAN_ID, show)
    }

    /**
     * 获取相册扫描结果
     */
    fun getGalleryScanResult(): List<String> {
        // "a,b" reads back as [a, b]. Without the isNotEmpty check, splitting an empty stored
        // string would give a list with one empty element.
        var result = CacheManager.getString(KEY_GALLERY_SCAN_RESULT, "")
        val list = ArrayList<String>()
        if (result.isNotEmpty()) {
            list.addAll(result.split(","))
        }
        return list
    }

    /**
     * 设置相册扫描结果
     */
    fun setGalleryScanResult(data: MutableList<String>) {
        // Joined with commas, so an entry that contains a comma reads back as several entries. An
        // empty list is stored as an empty string, which reads back as an empty list.
        CacheManager.put(KEY_GALLERY_SCAN_RESULT, TextUtils.join(",", data))
    }

    private const val KEY_VIDEO_TEMPLATE_GENERATE_COUNT =
        "sp_key_home__video_template_generate_count"

    /**
     * Stores v as given. getVideoTemplateGenerateCount reads it back, defaulting to 0.
     */
    fun setVideoTemplateGenerateCount(v: Int) {
        CacheManager.put(KEY_VIDEO_TEMPLATE_GENERATE_COUNT, v)
    }

    fun getVideoTemplateGenerateCount(): Int {
        return CacheManager.getInt(KEY_VIDEO_TEMPLATE_GENERATE_COUNT, 0)
    }

    private const val KEY_APP_INSTALL_TIME = "sp_key_home__app_install_time"

    /**
     * 应用安装时间，未记录时取首次安装时间并保存
     */
    fun getAppInstallTime(): Long {
        // Zero or negative means nothing is stored yet. The first such call gets the package's
        // firstInstallTime and saves it, so later calls return the saved value without asking
        // PackageManager again.
        var time = CacheManager.getLong(KEY_APP_INSTALL_TIME, 0L)
        if (time <= 0) {
            val app = BaseApplication
            time = try {
                val info = app.appContext.packageManager.getPackageInfo(
                    app.appContext.packageName,
                    0
                )
                info.firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // If the package lookup fails, the current time is saved in its place and becomes
                // the recorded install time from then on.
                System.currentTimeMillis()
            }
            CacheManager.put(KEY_APP_INSTALL_TIME, time)
        }
        return time
    }

    private const val KEY_TEXT_TO_IMG_HELP_TEXT_TO_GENERATE_COUNT =
        "sp_key_home_text_to_generate_count"

    /**
     * Stores v as given under its own key. getTextToGenerateCount reads it back, defaulting to 0.
     */
    fun setTextToGenerateCount(v: Int) {
        CacheManager.put(KEY_TEXT_TO_IMG_HELP_TEXT_TO_GENERATE_COUNT, v)
    }

    fun getTextToGenerateCount(): Int {
        return CacheManager.getInt(KEY_TEXT_TO_IMG_HELP_TEXT_TO_GENERATE_COUNT, 0)
    }

    private const val KEY_LAST_SD_TASK_ID = "sp_key_home_last_sd_task_id"

    /**
     * Overwrites the previous task ID. getLastSdTaskId returns "" until one is set.
     */
    fun setLastSdTaskId(taskId: String) {
        CacheManager.put(KEY_LAST_SD_TASK_ID, taskId)
    }

    fun getLastSdTaskId(): String {
        return CacheManager.getString(KEY_LAST_SD_TASK_ID, "")
    }

    private const val KEY_LAST_SD_TASK_FILE = "sp_key_home_last_sd_task_file"

    /**
     * Stored apart from setLastSdTaskId, so setting one leaves the other unchanged.
     */
    fun setLastSdTaskFile(path: String) {
        CacheManager.put(KEY_LAST_SD_TASK_FILE, path)
    }

    fun getLastSdTaskFile(): String {
        return CacheManager.getString(KEY_LAST_SD_TASK_FILE, "")
    }

    private const val KEY_TEXT_TO_IMG_HELP_TEXT_TO_REWARD_COUNT =
        "sp_key_home_text_to_reward_count"

    /**
     * Stores v as given. getTextToRewardCount reads it back, defaulting to 0.
     */
    fun setTextToRewardCount(v: Int) {
        CacheManager.put(KEY_TEXT_TO_IMG_HELP_TEXT_TO_REWARD_COUNT, v)
    }

    fun getTextToRewardCount(): Int {
        return CacheManager.getInt(KEY_TEXT_TO_IMG_HELP_TEXT_TO_REWARD_COUNT, 0)
    }


    /**
     * 上次请求ai艺术风格接口的时间
     */
    fun setLastAiArtStyleRequestTimestamp(timestamp: Long) {
        // Stores whatever timestamp the caller passes; nothing here checks it against the current
        // time.
        CacheManager.put(KEY_LAST_AI_ART_STYLE_REQUEST_TIMESTAMP, timestamp)
    }

    /**
     * 上次请求ai艺术风格接口的时间
     */
    fun getLastAiArtStyleRequestTimestamp(): Long {
        // Reads 0L until set, so System.currentTimeMillis() minus this value equals the full epoch
        // time on first use.
        return CacheManager.getLong(KEY_LAST_AI_ART_STYLE_REQUEST_TIMESTAMP, 0L)
    }

    /**
     * 设置上次请求ai艺术灵感接口的时间
     */
    fun setLastAiArtInspirationsRequestTimestamp(timestamp: Long) {
        // Stores the caller's timestamp for the inspirations request, under a key separate from
        // the style request.
        CacheManager.put(KEY_LAST_AI_ART_INSPIRATIONS_REQUEST_TIMESTAMP, timestamp)
    }

    /**
     * 上次请求ai艺术灵感接口的时间
     */
    fun getLastAiArtInspirationsRequestTimestamp(): Long {
        // Reads 0L until setLastAiArtInspirationsRequestTimestamp has been called.
        return CacheManager.getLong(KEY_LAST_AI_ART_INSPIRATIONS_REQUEST_TIMESTAMP, 0L)

    }

    /**
     * 上次请求模板的时间戳
     */
    fun setLastTemplateCategoryRequestTimestamp(timestamp: Long) {
        // Timestamp for the template category request, kept apart from the For You request time.
        CacheManager.put(KEY_LAST_TEMPLATE_CATEGORY_REQUEST_TIMESTAMP, timestamp)
    }

    /**
     * 上次请求模板的时间戳
     */
    fun getLastTemplateCategoryRequestTimestamp(): Long {
        // Reads 0L until set, the same default as the other request timestamps.
        return CacheManager.getLong(KEY_LAST_TEMPLATE_CATEGORY_REQUEST_TIMESTAMP, 0L)
    }

    /**
     * 上次请求For You模板的时间戳
     */
    fun setLastForYouTemplateRequestTimestamp(timestamp: Long) {
        // One timestamp for all For You requests, unlike the AppDataCache list, whose key changes
        // with params.
        CacheManager.put(KEY_LAST_FOR_YOU_TEMPLATE_REQUEST_TIMESTAMP, timestamp)
    }

    /**
     * 上次请求For You模板的时间戳
     */
    fun getLastForYouTemplateRequestTimestamp(): Long {
        // Reads 0L until setLastForYouTemplateRequestTimestamp has been called.
        return CacheManager.getLong(KEY_LAST_FOR_YOU_TEMPLATE_REQUEST_TIMESTAMP, 0L)
    }
}
