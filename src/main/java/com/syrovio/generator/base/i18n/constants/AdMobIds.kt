/*
 * Supplies the AdMob publisher id; pubId reads isDebug only once, when the object first
 * initializes.
 */
package com.syrovio.generator.base.i18n.constants

import com.syrovio.generator.ai.moe.R
import com.bribeza.base.app.BaseApplication

/**
 *  #管理AdMob的id
 */
object AdMobIds {
    var isDebug = false
    val pubId: String =
        if (isDebug) "ca-app-pub-3940256099942544" else BaseApplication.appContext.getString(R.string.admob_pub_id)
}
