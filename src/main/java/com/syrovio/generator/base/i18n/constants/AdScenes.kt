/*
 * Groups ad-related string keys under three nested objects, Event, Limit and Placement. Each holds
 * const vals that the compiler inlines at every use, so changing a value means rebuilding the
 * callers. Event and Limit values carry an ad_scenes_ prefix, and Placement values do not.
 */
package com.syrovio.generator.base.i18n.constants

object AdScenes {

    /**
     * Each Event and Limit key is ad_scenes_ followed by the constant name in lowercase, e.g.
     * HOT_START_APP becomes ad_scenes_hot_start_app.
     */
    object Event {
        const val HOT_START_APP = "ad_scenes_hot_start_app"
        const val CLOSE_PURCHASE_PAGE = "ad_scenes_close_purchase_page"
        const val TXT2IMG_COMPLETED = "ad_scenes_txt2img_completed"
        const val TPL_COMPLETED = "ad_scenes_tpl_completed"
    }

    /**
     * Limit.GENERATE_HD_IMAGE shares its name with Placement.GENERATE_HD_IMAGE but not its value,
     * so references must keep the qualifying object.
     */
    object Limit {
        // 文生图次数限制
        const val TXT2IMG_LIMIT_COUNT = "ad_scenes_txt2img_limit_count"
        // 生成高清图次数限制
        const val GENERATE_HD_IMAGE = "ad_scenes_generate_hd_image"
        // 生成模版次数限制
        const val TPL_LIMIT_COUNT = "ad_scenes_tpl_limit_count"
        // 去水印功能次数限制
        const val REMOVE_WATERMARK = "ad_scenes_remove_watermark"
    }

    /**
     * Placement values mix the txt2img and text2img spellings, e.g. TXT2IMG_TAB_TOP versus
     * TEXT2IMG_LIMIT_DIALOG, so compare keys through these constants rather than retyped strings.
     */
    object Placement {
        const val COLD_START_APP = "cold_start_app"
        const val TXT2IMG_TAB_TOP = "txt2img_tab_top"
        const val IMG2IMG_TAB_TOP = "img2img_tab_top"
        const val TEXT2IMG_LIMIT_DIALOG = "text2img_limit_dialog"
        const val IMG2IMG_LIMIT_DIALOG = "img2img_limit_dialog"
        const val TEXT2IMG_PREMIUM_SETTING = "text2img_premium_setting"
        const val TEMPLATE_CATEGORY_LIST = "template_category_list"
        const val TEMPLATE_GENERATION = "template_generation"
        const val GENERATE_HD_IMAGE = "generate_hd_image"
        // 文生图次数限制弹窗-拿去广告位
        const val TEXT2IMG_LIMIT_DIALOG_NO_AD = "text2img_limit_dialog_no_ad"
        const val IMG2IMG_LIMIT_DIALOG_NO_AD = "img2img_limit_dialog_no_ad"

        // 视频模板
        const val VIDEO_TEMPLATE = "video_template"
        // 解锁更多
        const val UNLOCK_MORE = "unlock_more"
        // 设置页去水印
        const val SETTING_REMOVE_WATERMARK = "setting_remove_watermark"
        // 弹窗去水印
        const val DIALOG_REMOVE_WATERMARK = "dialog_remove_watermark"
        // 文生图NSFW
        const val TXT2IMG_NSFW = "txt2img_nsfw"
        // 文生图NSFW受限
        const val TXT2IMG_NSFW_LIMIT = "txt2img_nsfw_limit"
        // 个人中心VIP卡片
        const val MINE_VIP_CARD = "mine_vip_card"
        // 个人中心VIP铭牌
        const val MINE_VIP_NAMEPLATE = "mine_vip_nameplate"
        // 设置页VIP卡片
        const val SETTINGS_VIP_CARD = "settings_vip_card"
        // 复制提示词
        const val AI_ART_RESULT_COPY_PROMPT = "ai_art_result_copy_prompt"
    }
}
