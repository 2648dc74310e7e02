/*
 * Gathers string keys as named constants, so a caller can name each entry by one shared member
 * instead of retyping its text. The values fall into two families: most begin with "file_key_" and
 * the rest with "sp_key_". A few carry a doubled underscore after their group word. The exact text
 * is the key, so editing any value points at a different entry. Every member is a compile-time
 * const except rateIsVipDiscountSecondDayKey, a var that any caller may reassign at runtime.
 */
package com.syrovio.generator.base.constants

/**
 * As a Kotlin object this is one shared instance. Const members are copied into the code that uses
 * them when it is compiled, so a changed value reaches that code only after it is rebuilt.
 */
object PreferenceKeys {
    //是否同意隐私协议
    const val privacyAgreeKey = "file_key_privacy_agree"

    /**
     * Both values use the "file_key_" family. The name text "Clod" is carried into the value as
     * "clod", so the value must match that spelling.
     */
    const val isClodStartKey = "file_key_is_clod_start"
    const val isUseBTypePageKey = "file_key_is_use_b_type_page"

    //>>>>>>>>>>>>>>>>模板

    const val homeSelectImgKey = "sp_key_home_select_img"

    // 首页启动AiArt标志
    const val homeFirstOpenAiArtKey = "sp_key_home_first_open_ai_art"

    // 首页第一次重新生成AiArt标志
    const val homeFirstRegenerateAiArtKey = "sp_key_home_first_regenerate_ai_art"

    /**
     * These keys are written out in full as literals; no prefix constant is joined onto them, so
     * each value reads exactly as shown.
     */
    const val newHomeFirstGuideKey = "file_key_new_home_first_guide"
    const val countPreVideoKey = "file_key_count_pre_video"
    const val isTodayFirstExportKey = "file_key_is_today_first_export"

    const val isFirstShowResultGuideKey = "file_key_is_first_show_result_guide"

    const val recommendConfigKey = "file_key_recommend_config"

    const val saveSetMccKey = "file_key_save_set_mcc"

    //离开结果页面回到主页的次数
    const val backFromResultToMainCountKey = "file_key_back_from_result_to_main_count"

    /**
     * 模板使用开始时间
     */
    const val templateUseStartTimeKey = "file_key_template_use_start_time"

    /**
     * The value starts with the same text as iapPrefix below but is a separate literal, so editing
     * iapPrefix leaves this key unchanged.
     */
    const val iapIsVipKey = "sp_key_iap_is_vip"

    //是否从购买页返回
    const val backFromPurchaseKey = "file_key_back_from_purchase"

    /**
     * The underscore after "home" is doubled. homePrefix + "app_install_time" gives
     * "sp_key_home_app_install_time", with one underscore, which is a different key from this one.
     */
    const val homeAppInstallTimeKey = "sp_key_home__app_install_time"

    //第一次打开购买界面的时间戳
    const val firstOpenPurchaseTimesampKey = "file_key_first_open_purchase_timesamp"

    // 运行时可修改的key
    var rateIsVipDiscountSecondDayKey = "file_key_rate_is_vip_discount_second_day"


    /**
     * This key and the five below it all use the "file_key_" family and differ only in their tail.
     */
    const val clodStartTimeKey = "file_key_clod_start_time"
    const val vipDiscountLocalConfigKey = "file_key_vip_discount_local_config"
    const val rewardShowCountKey = "file_key_reward_show_count"
    const val homeListVipLabelAbKey = "file_key_home_list_vip_label_ab"
    const val homeListVipLottieAbKey = "file_key_home_list_vip_lottie_ab"
    const val previewHotAbKey = "file_key_preview_hot_ab"

    /**
     * These four data keys each have their own distinct text, so a value written under one never
     * replaces a value under another.
     */
    const val templateHomeDataKey = "file_key_template_home_data"
    const val aiTemplateHomeDataKey = "file_key_ai_template_home_data"
    const val aiArtStyleDataKey = "file_key_ai_art_style_data"
    const val aiArtInspirationDataKey = "file_key_ai_art_inspiration_data"

    const val showAiTabGuideKey = "file_key_show_ai_tab_guide"

    //相机
    /***
     * 第一次拍照
     */
    const val firstTakePictureKey = "file_key_first_take_picture"
    /***
     * 相机配置Key
     */
    const val cameraConfigurationKey = "file_key_camera_configuration_key"

    const val myFavoriteTemplateKey = "file_key_my_favorite_template"

    const val openEditTemplateCountKey = "file_key_open_edit_template_count"

    //模型图片
    const val modelPictureKey = "file_key_model_picture"

    //抠图的模型图片
    const val modelCutoutPictureKey = "file_key_model_cutout_picture"

    //ai-art的模型图片
    const val aiArtModelPictureKey = "file_key_ai_art_model_picture"

    //搜索页面的配置信息
    const val searchPageInfoKey = "file_key_search_page_info"

    const val templateWaterMarkKey = "file_key_template_water_mark"

    const val templateTabListKey = "file_key_template_tab_list"
    //<<<<<<<<<<<<<模板

//>>>>>>>>>>>>>>>>> 编辑

    /**
     * 是否显示无广告弹框
     */
    const val isShowNoAdDialogKey = "file_key_is_show_no_ad_dialog"

    /**
     * 是否是第一次新建项目引导
     */
    const val isFirstNewProjectGuideKey = "file_key_is_first_new_project_guide"

    /**
     * 第一次打开的时间戳
     */
    const val firstOpenTimeStampKey = "file_key_first_open_time_stamp"

    /**
     * 是否第一次显示视频导出引导
     */
    const val isFirstShowVideoExportGuideKey = "file_key_first_show_video_export_guide"

    /**
     * magicPicture背景
     */
    const val magicPictureBackgroundKey = "file_key_magic_picture_background"

    const val showMineVideoListGuideKey = "file_key_show_mine_video_list_guide"

    /**
     * uac用户点击模板使用
     */
    const val uacClickTemplateUseKey = "file_key_uac_click_template_use"


    /**
     * uac用户点击音乐
     */
    const val uacClickMusicKey = "file_key_uac_click_music"

    /**
     * uac用户显示编辑成功
     */
    const val uacShowEditSuccessKey = "file_key_uac_show_edit_success"

    /**
     * uac用户进入结果页
     */
    const val uacEnterResultKey = "file_key_uac_enter_result"
    /**
     * key前缀
     */
    private const val homePrefix = "sp_key_home_"
    private const val iapPrefix = "sp_key_iap_"
    private const val ratePrefix = "sp_key_rate_"

    /**
     * Uses the same single-underscore "sp_key_home_" start as homePrefix, unlike homePlayerTypeKey
     * and the other doubled-underscore home keys.
     */
    const val homeFirstOpenAppKey = "sp_key_home_first_open_app"
    const val isFirstShowCancelWatermarkGuideKey = "file_key_first_show_cancel_watermark_guide"

    /**
     * These three counters share the "sp_key_app_" start and differ in their middle words: "free",
     * "edit" and "ai". Only the edit one lacks "used".
     */
    const val appFreeRemoveWatermarkUsedCountKey = "sp_key_app_free_remove_watermark_used_count"
    const val appEditRemoveWatermarkCountKey = "sp_key_app_edit_remove_watermark_count"
    const val appAiRemoveWatermarkUsedCountKey = "sp_key_app_ai_remove_watermark_used_count"
    const val appEditSpecialExportCountKey = "sp_key_app_edit_special_export_count"
    /**
     * Unlike the keys around it, this value starts with "file_key_uac_", not "sp_key_app_".
     */
    const val appUacRemoveWatermarkKey = "file_key_uac_remove_watermark"
    const val appUacClickShareKey = "sp_key_app_uac_click_share"
    const val appUacClickDeepExportKey = "sp_key_app_uac_click_deep_export"
    const val appIsShowRemoveWatermarkDialogKey = "sp_key_app_is_show_remove_watermark_dialog"
    const val appIsShowSpecialExportDialogKey = "sp_key_app_is_show_special_export_dialog"

    /**
     * 首页AI创作次数
     */
    const val homeAiGenerateCountKey = "sp_key_home_ai_generate_count"

    /**
     * The doubled underscore makes this "sp_key_home__ai_art_generate_count". It therefore differs
     * from homeAiGenerateCountKey's "sp_key_home_ai_generate_count" by more than the added "art".
     */
    const val homeAiArtGenerateCountKey = "sp_key_home__ai_art_generate_count"

    /**
     * 首页player类型
     */
    const val homePlayerTypeKey = "sp_key_home__player_type"

    const val homeAiGuideKey = "sp_key_home_ai_guide" // 首页ai引导

    /**
     * 首页ai Nsfw 开关
     */
    const val homeAiNsfwKey = "sp_key_home_ai_nsfw"

    /**
     * All three share the doubled "sp_key_home__" start, so this exact text must be used rather
     * than homePrefix plus a suffix.
     */
    const val homeGalleryLastScanIdKey = "sp_key_home__gallery_last_scan_id"
    const val homeEditBreakConfigKey = "sp_key_home__edit_break_config"
    const val homeEditBreakCountKey = "sp_key_home__edit_break_count"

    const val myExportAiImageKey = "file_key_my_export_ai_image"

    // rate
    const val rateStateKey = "file_key_rate_state"
    /**
     * Starts with the same "sp_key_rate_" text as ratePrefix, while rateStateKey just above starts
     * with "file_key_rate_". The two rate families are separate key texts.
     */
    const val rateClickDownloadedCountKey = "sp_key_rate_click_downloaded_count"

    const val rateIsRateFinishKey = "sp_key_rate_is_rate_finish"

    /**
     * 导出配置
     */
    const val exportConfigurationKey = "file_key_export_configuration_key"
    /**
     * 第一次初始化购买视频
     */
    const val firstInitPurchaseVideoKey = "file_key_first_init_purchase_video"

    /**
     * 我导出的视频
     */
    const val myExportVideoKey = "file_key_my_export_video"

    const val firstExportVideoKey = "file_key_first_export_video"

    /**
     * 我的视频引导
     */
    const val showMineVideoTabGuideKey = "file_key_show_mine_video_tab_guide"

    /**
     * 是否显示第一次的视频切换引导
     */
    const val firstVideoSwitchGuideKey = "file_key_first_video_switch_guide"
    //是否显示第一次的视频tab引导
    const val firstVideoTabGuideKey = "file_key_first_video_tab_guide"
    //是否显示第一次的视频详情引导
    const val firstVideoDetailGuideKey = "file_key_first_video_detail_guide"
    //是否显示第二次的视频tab引导
    const val secondVideoTabGuideKey = "file_key_second_video_tab_guide"
    //是否显示音乐专辑引导
    const val showMusicAlbumGuideKey = "file_key_show_music_album_guide"

    /**
     * The trailing "_key" is part of the value, as it is for exportConfigurationKey and
     * cameraConfigurationKey, and must be kept.
     */
    const val commonExportResolutionKey = "sp_key_common_export_resolution_key"

    /**
     * The underscore after "file_key" is doubled. "file_key_gallery_scan_result", with one
     * underscore, would be a different key.
     */
    const val galleryScanResultKey = "file_key__gallery_scan_result"

    const val skipNewVersionKey = "file_key_skip_new_version"

//<<<<<<<<<<<<<<<<<编辑

    const val firstShowUpdateTimeKey = "file_key_first_show_update_time"

    /**
     * 第一次打开过购买界面
     */
    const val firstOpenPurchaseKey = "file_key_first_open_purchase"

    /**
     * 第一次打开优惠的时间
     */
    const val firstOpenDiscountTimeKey = "file_key_first_open_discount_time"

    /**
     * Like most entries here, the value is the name in snake_case with "file_key_" in front. For
     * example, firstOpenWithFrequentUser becomes "file_key_first_open_with_frequent_user".
     */
    const val firstOpenWithFrequentUserKey = "file_key_first_open_with_frequent_user"
}
