/*
 * Defines the string vocabulary for two events, funnel and e_main_action, and the methods that
 * send them. FlowEvents and UiEvents share several identical values, and the StringDef annotations
 * Category, ActionName and CallbackEvent pick subsets of them for lint to check at call sites.
 * reportFunnel writes only to Firebase, while reportMainAction goes through EventTracker.logEvent
 * and so also reaches AppsFlyer.
 */
package com.syrovio.generator.base.report

import android.os.Bundle
import androidx.annotation.StringDef
import com.bribeza.base.app.BaseApplication

object ReportUtil {
    private const val TAG = "CoreReportUtil"

    object EventNames {
        const val FUNNEL = "funnel"

        const val E_MAIN_ACTION = "e_main_action"
    }

    /**
     * Candidate values for the funnel event's callback_event; not every constant here is in
     * CallbackEvent, for example OPEN_APP, SHOW_ALBUM_PAGE and EXPORT_SUCCESS are left out of it.
     */
    object FlowEvents {

        const val OPEN_APP = "open_app"
        const val SHOW_HOME_PAGE = "show_home_page"
        const val SHOW_HOME_PAGE_SUCCESS = "show_home_page_success"
        const val CLICK_GENERATE_PIC = "click_generate_pic"
        const val SHOW_ALBUM_PAGE = "show_album_page"
        const val CLICK_CHOOSE_PIC = "click_choose_pic"
        const val CLICK_CREATE_ART_WORK = "click_create_art_work"
        const val CLICK_PIC_TEMPLATE = "click_pic_template"
        const val SHOW_CHOOSE_SIZE_PAGE = "show_choose_size_page"
        const val TPL_START = "tpl_start"

        const val TPL_SUCCESS = "tpl_success"

        const val SHOW_RESULT_PAGE = "show_result_page"

        const val SHOW_EDIT_PAGE = "show_edit_page"

        const val CLICK_SHARE = "click_share"

        const val CLICK_EXPORT = "click_export"

        const val SHOW_PURCHASE_PAGE = "show_purchase_page"
        const val CLOSE_PURCHASE_PAGE = "close_purchase_page"

        const val EXPORT_SUCCESS = "export_success"
    }

    /**
     * Strings used as e_action and e_category values; several repeat FlowEvents values exactly,
     * such as click_share and tpl_success, so a string alone does not tell which object it came
     * from.
     */
    object UiEvents {

        const val SHOW_ALBUM_PAGE = "show_album_page"
        const val CLICK_CHOOSE_PIC = "click_choose_pic"
        const val CLICK_PIC_TEMPLATE = "click_pic_template"
        const val SHOW_PIC_TEMPLATE_LIST = "show_pic_template_list"
        const val CLICK_CREATE_ART_WORK = "click_create_art_work"
        const val CLICK_GENERATE_PIC = "click_generate_pic"
        const val CLICK_CHANGE_PIC = "click_change_pic"
        const val CLICK_INSPIRATION_TEMPLATE_TRY = "click_inspiration_template_try"

        const val CLICK_STYLE_TEMPLATE = "click_style_template"

        const val CLICK_CREATE_NOT_AVAILABLE = "click_create_not_available"

        const val CLICK_INSPIRATION_TEMPLATE_PNG = "click_inspiration_template_png"

        const val CLICK_INSPIRATION_BUTTOM = "click_inspiration_buttom"

        const val CLICK_HD_BTN = "click_hd_btn"


        const val CLICK_REMOVE_WATERMARK = "click_remove_watermark"

        const val CLICK_UNLOCK_MORE = "click_unlock_more"

        const val CLICK_EXPORT = "click_export"

        const val CLICK_SHARE = "click_share"

        const val CLICK_REGENERATE_BTN = "click_regenerate_btn"

        const val TPL_SUCCESS = "tpl_success"

        const val TPL_FAIL = "tpl_fail"

        const val EXPORT_FAIL = "export_fail"

        const val CLICK_PIC_SIZE = "click_pic_size"

        const val SHOW_CHOOSE_SIZE_PAGE = "show_choose_size_page"

        const val SHOW_FREQUENCY_LIMIT_PAGE = "show_frequency_limit_page"

    }

    /**
     * Lint accepts only these twelve UiEvents values where a parameter is marked Category, as
     * callbackEntrance and category are.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        UiEvents.CLICK_GENERATE_PIC, UiEvents.SHOW_PIC_TEMPLATE_LIST, UiEvents.SHOW_ALBUM_PAGE,
        UiEvents.CLICK_CREATE_ART_WORK, UiEvents.CLICK_CHOOSE_PIC, UiEvents.CLICK_PIC_TEMPLATE,
        UiEvents.CLICK_STYLE_TEMPLATE, UiEvents.CLICK_CHANGE_PIC, UiEvents.CLICK_INSPIRATION_TEMPLATE_TRY,
        UiEvents.CLICK_CREATE_NOT_AVAILABLE,
        UiEvents.CLICK_INSPIRATION_TEMPLATE_PNG, UiEvents.CLICK_INSPIRATION_BUTTOM)
    annotation class Category

    /**
     * ActionName covers ten UiEvents values, none of which also appears in Category, so the
     * e_action and e_category of one reportMainAction call come from separate sets.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            UiEvents.CLICK_HD_BTN, UiEvents.CLICK_REMOVE_WATERMARK, UiEvents.SHOW_CHOOSE_SIZE_PAGE,
            UiEvents.CLICK_UNLOCK_MORE, UiEvents.CLICK_REGENERATE_BTN, UiEvents.TPL_FAIL,
            UiEvents.EXPORT_FAIL, UiEvents.CLICK_EXPORT, UiEvents.CLICK_PIC_SIZE, UiEvents.SHOW_FREQUENCY_LIMIT_PAGE)
    annotation class ActionName

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        FlowEvents.SHOW_HOME_PAGE, FlowEvents.CLICK_CREATE_ART_WORK,
        FlowEvents.CLICK_PIC_TEMPLATE, FlowEvents.SHOW_CHOOSE_SIZE_PAGE,
        FlowEvents.TPL_START, FlowEvents.TPL_SUCCESS,
        FlowEvents.SHOW_RESULT_PAGE, FlowEvents.SHOW_EDIT_PAGE,
        FlowEvents.CLICK_SHARE, FlowEvents.CLICK_EXPORT,
        FlowEvents.SHOW_PURCHASE_PAGE, FlowEvents.CLOSE_PURCHASE_PAGE)
    annotation class CallbackEvent

    object TemplateTypes {
        const val AI_TPL = "ai_tpl"
        const val FACE_TPL = "face_tpl"
        const val TEXT2PNG = "text2png"
        const val VIDEO_TPL = "video_tpl"
    }

    /**-------------------------------------- event params ------------------------------------**/
    /**
     * Funnel event, logged to Firebase only.
     */
    fun reportFunnel(@CallbackEvent callbackEvent: String, @Category callbackEntrance: String? = null) {
        // callback_entrance is omitted when no entrance is given, so reportFunnel(TPL_START) sends
        // a bundle holding only callback_event=tpl_start.
        val paramBundle = Bundle().apply {
            putString("callback_event", callbackEvent)
            callbackEntrance?.let { putString("callback_entrance", it) }
        }

        EventTracker.logFirebase(BaseApplication.appContext, EventNames.FUNNEL, paramBundle)
    }


    fun reportMainAction(@ActionName action: String,
                         @Category category: String,
                         label: String? = null,
                         page: String? = null) {
        // action and category are always stored, while label and page are added only when they are
        // non-null.
        val params = Bundle().apply {
            putString("e_action", action)
            putString("e_category", category)
            label?.let { putString("e_label", it) }
            page?.let { putString("e_page", it) }
        }

        EventTracker.logEvent(EventNames.E_MAIN_ACTION, params)
    }


}
