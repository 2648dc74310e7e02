package com.syrovio.generator.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The light band that the generate buttons and previews move across their area.
 */
class LightingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
