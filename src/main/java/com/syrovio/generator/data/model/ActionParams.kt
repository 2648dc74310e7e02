package com.syrovio.generator.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the action report: a batch of queued events.
 */
data class ActionParams(
    @SerializedName("list")
    val list: List<ActionInfo>
)
