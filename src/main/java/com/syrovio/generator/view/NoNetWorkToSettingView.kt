/*
 * Shows the no-network content as a rounded, tappable panel that opens the system Wi-Fi settings
 * screen. Every constructor funnels into the three-argument one, which inflates the layout into
 * this view and wires the click straight away.
 */
package com.syrovio.generator.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.clipToRoundedOutline
import com.syrovio.generator.base.widget.RippleConstraintLayout
import com.syrovio.generator.util.dpToPx
import valderel.NoNetworkContentBinding

class NoNetWorkToSettingView : RippleConstraintLayout {
    private var binding: NoNetworkContentBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Because the layout is attached to this view, inflate returns this view itself, and bind
        // uses that view.
        binding = NoNetworkContentBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.no_network_content, this, true)
        ).apply {
            root.clipToRoundedOutline(10.dpToPx())
            // The context must be an Activity, or the cast below throws when the panel is tapped.
            root.setOnClickListener {
                (context as Activity).startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }


}
