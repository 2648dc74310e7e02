package com.syrovio.generator.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picture of a finished SD task: its url, and the HD task and HD url once it was upscaled. It
 * lives in the editor's SavedStateHandle, hence Parcelable.
 */
@Parcelize
data class SdTaskPicture(
    val taskId: String,
    val hdTaskId: String? = null,
    val url: String,
    val hdUrl: String? = null,
) : Parcelable {
    /** A picture of a task whose id may be unknown yet (kept as ""). */
    constructor(taskId: String?, url: String) : this(taskId ?: "", null, url)
}
