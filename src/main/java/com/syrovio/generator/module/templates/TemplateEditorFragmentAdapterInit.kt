/*
 * Creates a new TemplateAdapter on each invocation, serving as a no-argument factory such as a
 * lazy initializer.
 */
package com.syrovio.generator.module.templates

import com.syrovio.generator.module.templates.adapter.TemplateAdapter

/**
 * adapter 的 lazy 初始化器（单例 object）
 */
internal object TemplateEditorFragmentAdapterInit : kotlin.jvm.functions.Function0<TemplateAdapter> {
    override fun invoke(): TemplateAdapter = TemplateAdapter()
}
