package com.syrovio.generator.module.templates.bean

import com.syrovio.generator.util.purchase.VipInfoManager
import kotlinx.coroutines.flow.Flow

/**
 * One row of the result carousel: the cropped source photo (id 0), a generated picture, or an
 * "unlock more" entry standing where a picture is still missing. Pictures after the first are
 * locked for users without VIP.
 */
data class TemplateItem(
    val id: Int,
    val url: String,
    val hdUrl: String? = null,
    val locked: Boolean = false,
    val resolution: Boolean,
    val isLoadingHd: Boolean = false,
    val isCropped: Boolean,
    val taskId: String? = null,
) {
    /**
     * The HD task of this picture while it runs.
     */
    private var hdFlow: Flow<*>? = null

    fun getHdFlow(): Flow<*>? = hdFlow

    fun setHdFlow(flow: Flow<*>?) {
        hdFlow = flow
    }

    fun isLocked(): Boolean = locked && !VipInfoManager.getInstance().isVip()

    fun isHd(): Boolean = hdUrl != null

    fun isUnlockEntry(): Boolean = !resolution

    fun getImageUrl(): String = hdUrl ?: url

    fun getPreviewUrl(): String = getImageUrl()
}
