package com.syrovio.generator.module.templates.adapter

import com.syrovio.generator.common.Resource

/** The style list's names for a payload's parts (TemplateStyleAdapter). */
fun <T> Resource<T>.getData() = data

fun Resource<*>.getStatus() = status
