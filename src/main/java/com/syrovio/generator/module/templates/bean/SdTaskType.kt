package com.syrovio.generator.module.templates.bean

/**
 * Kind of an SD task; its name is the "kind" sent to sd_task/new. HD tasks are made by sd_task/hd.
 */
enum class SdTaskType {
    TXT2IMG,
    TEMPLATE,
    VIDEO_TEMPLATE,
    HD_PICTURE
}
