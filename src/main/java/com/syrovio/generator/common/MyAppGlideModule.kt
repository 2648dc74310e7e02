package com.syrovio.generator.common

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.module.AppGlideModule

import kotlin.math.min

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // 限制线程池上限
        val threadCount = min(6, Runtime.getRuntime().availableProcessors())
        builder.setSourceExecutor(
            GlideExecutor.newSourceBuilder()
                .setThreadCount(threadCount)
                .build()
        )
    }
}
