/*
 * Sends a set of debug events straight to Firebase Analytics through EventTracker.logFirebase, so
 * none of them reach AppsFlyer. Each method builds its own Bundle and passes
 * BaseApplication.appContext as the context. Most event names come from EventNames, though
 * reportIap passes its name as a literal. Only reportImgRendering restricts its action with the
 * ActionInfo annotation.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.IntDef
import com.bribeza.base.app.BaseApplication

object DebugReport {

    const val ACTION_0 = 0
    const val ACTION_1 = 1
    const val ACTION_2 = 2

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ACTION_0, ACTION_1, ACTION_2)
    annotation class ActionInfo

    object EventNames {
        const val DEBUG_IMG_RENDERING_INFO = "debug_img_rendering_info"
        const val DEBUG_IMG2VIDEO_INFO = "debug_img2video_info"
        const val DEBUG_TPL2IMG_INFO = "debug_tpl2img_info"
        const val DEBUG_IAP_INFO_ERROR = "debug_iap_info_error"
        const val DEBUG_GUIDE_INFO = "debug_guide_info"
        const val DEBUG_TEXT2IMG_INFO = "debug_text2img_info"
        const val DEBUG_TXT_2_IMG = "debug_txt_2_img"
    }

    /**-------------------------------------- event params ------------------------------------**/

    fun reportText2Img(action: Int, isVip: Int) {

        // Both values are plain Ints with no annotation, so callers choose the codes freely, for
        // example action 1 with isVip 0.
        val params = Bundle().apply {
            putInt("action", action)
            putInt("is_vip", isVip)
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_TEXT2IMG_INFO,
            params
        )
    }

    fun reportTxt2Img() {
        // The action is stored as the string "1" rather than an Int, so this event's action
        // parameter has a different type from the other debug events.
        val params = Bundle().apply {
            putString("action", "1")
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_TXT_2_IMG,
            params
        )
    }

    fun reportGuide(action: Int, tplType: Int) {

        val params = Bundle().apply {
            putInt("action", action)
            putInt("tpl_type", tplType)
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_GUIDE_INFO,
            params
        )
    }

    /**
     * Action 0 carries the text2img/img2img values, action 1 carries the duration.
     */
    fun reportIap(action: Int, duration: Long, text2img: Int, img2img: Int) {

        val params = Bundle().apply {
            putInt("action", action)
            // An action other than 0 or 1 matches no branch, so the bundle then carries only the
            // action key; for example action 2 sends no duration, text2img or img2img.
            when(action) {
                0 -> {
                    putInt("text2img", text2img)
                    putInt("img2img", img2img)
                }
                1 -> putLong("duration", duration)
            }
        }

        // The event name here is the literal debug_iap_info, which is not one of the EventNames
        // constants.
        EventTracker.logFirebase(
            BaseApplication.appContext,
            "debug_iap_info",
            params
        )
    }


    fun reportIapInfoError(action: String) {

        val params = Bundle().apply {
            putString("action", action)
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_IAP_INFO_ERROR,
            params
        )
    }


    fun reportTpl2Img(action: Int) {

        val params = Bundle().apply {
            putInt("action", action)
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_TPL2IMG_INFO,
            params
        )
    }

    fun reportImg2Video(action: Int) {

        val params = Bundle().apply {
            putInt("action", action)
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_IMG2VIDEO_INFO,
            params
        )
    }

    /**
     * imgUrl is required and always stored, while duration is added only when it is non-null.
     */
    fun reportImgRendering(@ActionInfo actionInfo: Int, imgUrl: String, duration: Long? = null) {
        val params = Bundle().apply {
            putInt("action_info", actionInfo)
            putString("img_url", imgUrl)
            duration?.let { putLong("duration", it) }
        }

        EventTracker.logFirebase(
            BaseApplication.appContext,
            EventNames.DEBUG_IMG_RENDERING_INFO,
            params
        )
    }
}
