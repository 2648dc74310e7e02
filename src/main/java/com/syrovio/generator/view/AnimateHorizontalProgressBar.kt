package com.syrovio.generator.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The horizontal progress bar of the generating screens; progress runs 0..100.
 */
class AnimateHorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr)
