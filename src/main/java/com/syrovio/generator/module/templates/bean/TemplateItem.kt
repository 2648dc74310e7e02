package com.syrovio.generator.module.templates.bean

import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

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

    /** The HD task's last state, read by the rows each time the screen redraws them. */
    private fun hdState(): Resource<*>? = (hdFlow as? StateFlow<*>)?.value as? Resource<*>

    /** The HD picture's address once its task has given one. */
    private fun hdResultUrl(): String? = (hdState()?.data as? SdTaskProgress)?.urls?.firstOrNull()

    /** The HD task while it still runs: none once it has given its picture or failed. */
    fun getHdFlow(): Flow<*>? = hdFlow?.takeIf { hdResultUrl() == null && hdState()?.status != Status.ERROR }

    fun setHdFlow(flow: Flow<*>?) {
        hdFlow = flow
    }

    fun isLocked(): Boolean = locked && !VipInfoManager.getInstance().isVip()

    fun isHd(): Boolean = hdUrl != null || hdResultUrl() != null

    fun isUnlockEntry(): Boolean = !resolution

    fun getImageUrl(): String = hdUrl ?: hdResultUrl() ?: url

    fun getPreviewUrl(): String = getImageUrl()
}
